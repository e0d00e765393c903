/*
 * Fills and clears the view fields of a NewsHolder from its row layout. The constructor looks up
 * each view by id and assigns it to the holder's matching field, and unbind sets those fields back
 * to null and drops the holder reference, so each binding object can be unbound only once.
 */
package mobi.telvonia.demo.controllers.news.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class NewsHolder_ViewBinding implements Unbinder {
    private NewsHolder target;

    @UiThread
    public NewsHolder_ViewBinding(NewsHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the layout has no view with that id
        // or the view has another type; the divider is taken as a plain View, so any view type
        // fits.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'title'", TextView.class);
        target.expired = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'expired'", TextView.class);
        target.lead = Utils.findRequiredViewAsType(source, R.id.news_lead, "field 'lead'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'image'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.title = null;
        target.expired = null;
        target.lead = null;
        target.image = null;
        target.divider = null;
    }
}
