/*
 * Connects a CategoryHolder to its row layout by finding each required view by id and storing it
 * in the holder's fields, and unbind drops those references again. The binding keeps its target so
 * that unbind can run once, and a second call throws.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class CategoryHolder_ViewBinding implements Unbinder {
    private CategoryHolder target;

    public CategoryHolder_ViewBinding(CategoryHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view has
        // another type; the string only labels that error.
        target.container = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'container'", ConstraintLayout.class);
        target.containerColor = Utils.findRequiredViewAsType(source, R.id.category_color_container, "field 'containerColor'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.category_text_title, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.category_image_view, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryHolder target = this.target;
        // Because target is cleared before the fields, any later unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.containerColor = null;
        target.title = null;
        target.image = null;
    }
}
