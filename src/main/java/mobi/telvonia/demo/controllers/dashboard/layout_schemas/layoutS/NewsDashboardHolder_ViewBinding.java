/*
 * Fills the five view fields of a NewsDashboardHolder from the row view by id and type, and sets
 * them to null again on unbind. Each lookup throws when the id is missing or the view has another
 * class, naming the field in the message.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutS;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class NewsDashboardHolder_ViewBinding implements Unbinder {
    private NewsDashboardHolder target;

    @UiThread
    public NewsDashboardHolder_ViewBinding(NewsDashboardHolder target, View source) {
        this.target = target;

        // A failed lookup throws, leaving the fields after it unassigned.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'title'", TextView.class);
        target.expired = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'expired'", TextView.class);
        target.lead = Utils.findRequiredViewAsType(source, R.id.news_lead, "field 'lead'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDashboardHolder target = this.target;
        // Unbind can run once: target is cleared before the fields, so a second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.title = null;
        target.expired = null;
        target.lead = null;
        target.image = null;
    }
}
