/*
 * Connects NestedHolder's view fields to the views of a row layout by id, and releases them again.
 * The constructor looks up container, title, image and divider as required views and lead as an
 * optional one. unbind sets every field back to null.
 */
package mobi.telvonia.demo.controllers.nested.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class NestedHolder_ViewBinding implements Unbinder {

    private NestedHolder target;

    public NestedHolder_ViewBinding(NestedHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'container'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
        // lead is looked up as optional, so a layout without item_lead leaves it null instead of
        // failing.
        target.lead = Utils.findOptionalViewAsType(source, R.id.item_lead, "field 'lead'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'image'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.item_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        NestedHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException, so each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.title = null;
        target.lead = null;
        target.image = null;
        target.divider = null;
    }
}
