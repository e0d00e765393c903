/*
 * Abstract RecyclerView row holder that binds its container, title, image and divider views from
 * the row layout and fills the title and image when a list presenter calls the HolderView setters.
 * The adapter writes the row index into position before each bind, and item keeps the T instance
 * passed in at construction for subclasses to use.
 */
package mobi.telvonia.demo.controllers.base.base_list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import mobi.telvonia.malawiosna.R;

public abstract class BaseHolder<W extends HolderView, M extends ListItem, C extends BaseListView, T extends BaseListPresenter<C, M, W>>
        extends RecyclerView.ViewHolder implements HolderView {
    @BindView(R.id.item_container)
    protected ConstraintLayout container;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.image)
    protected ImageView image;
    @BindView(R.id.divider)
    protected View divider;
    protected int position;
    protected T item;
    protected Context context;

    public BaseHolder(View itemView, Context cntx, T i) {
        super(itemView);
        // Binding runs right after super, so every @BindView field is looked up in itemView before
        // any setter can be called.
        ButterKnife.bind(this,itemView);
        context = cntx;
        item = i;
    }

    @Override
    public void setImage(String imageUrl) {
        // Skips loading when no image view is bound. Otherwise it loads with the application
        // context, so the request is not tied to an activity, cross-fades the picture in and
        // center-crops it to fill the view.
        if(image != null) {
            Glide.with(image.getContext().getApplicationContext())
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.centerCropTransform())
                    .into(image);
        }
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }
}
