/*
 * Assigns the notifications controller's list and subscription button from its inflated layout by
 * id, and clears both again in unbind.
 */
package mobi.telvonia.demo.controllers.notifications_list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class NotificationsListController_ViewBinding implements Unbinder {
    private NotificationsListController target;

    @UiThread
    public NotificationsListController_ViewBinding(NotificationsListController target, View source) {
        this.target = target;

        // Fails with an error naming the field if the layout lacks the id or the view there has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.subscriptionBtn = Utils.findRequiredViewAsType(source, R.id.notification_btn_subscription, "field 'subscriptionBtn'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsListController target = this.target;
        // The first unbind clears the target, so a second call throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards both controller fields are null until the layout is bound again.
        target.recyclerView = null;
        target.subscriptionBtn = null;
    }
}
