/*
 * Holds the views of one category row, namely container, color strip, title and image, which
 * CategoryHolder_ViewBinding looks up by id and assigns.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.category;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import mobi.telvonia.demo.controllers.category_coupons.list.j.b.ItemActions;
import mobi.telvonia.demo.controllers.category_coupons.list.j.b.ItemHolder;
import mobi.telvonia.malawiosna.R;

public class CategoryHolder extends ItemHolder implements ItemActions {

    /**
     * The fields are protected, not private, because CategoryHolder_ViewBinding in the same
     * package assigns them directly.
     */
    @BindView(R.id.category_container)
    protected ConstraintLayout container;
    @BindView(R.id.category_color_container)
    protected LinearLayout containerColor;
    @BindView(R.id.category_text_title)
    protected TextView title;
    @BindView(R.id.category_image_view)
    protected ImageView image;

    /**
     * Passes null as the row view to ItemHolder; the view fields get values only once a binding
     * assigns them.
     */
    protected CategoryHolder() {
        super(null);
    }

}
