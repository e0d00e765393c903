/*
 * Fills one notification row and styles it. The constructor looks up the views, then applies
 * colors, text scale and font weights once, so the per-bind setters only change content. The
 * setters come through NotificationsView: setDate hops to the UI thread through MainActivity,
 * loadPhoto replaces any pending Glide request, and setTags builds a chip for each tag id found as
 * a Category in the default Realm.
 */
package mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.category_coupons.list.i.Category;
import mobi.telvonia.demo.controllers.notifications_list.NotificationsListPresenter;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class NotificationsHolder extends RecyclerView.ViewHolder implements NotificationsView
{
    @BindView(R.id.notifications_image)
    protected ImageView photo;

    @BindView(R.id.notifications_title)
    protected TextView title;

    @BindView(R.id.notifications_description)
    protected TextView description;

    @BindView(R.id.notifications_text_expired)
    protected TextView date;

    @BindView(R.id.notifications_divider)
    protected View divider;

    @BindView(R.id.notifications_container)
    protected LinearLayout container;

    @BindView(R.id.notifications_color_container)
    protected LinearLayout containerColor;

    @BindView(R.id.notification_chip_group)
    protected ChipGroup chipGroup;

    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private static final SimpleDateFormat sdfServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("mobi-PL"));

    /**
     * Must be a MainActivity, since setDate casts it to run work on the UI thread.
     */
    private Context context;

    /**
     * The current Glide target, kept so the next loadPhoto can cancel it. It is null before the
     * first load.
     */
    private SimpleTarget<Drawable> photoTarget;

    public NotificationsHolder(View itemView, Context context, NotificationsListPresenter presenter)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;

        // Styling runs once per holder and survives recycling, so the setters never redo it. The
        // title and description keep scale 1.0, while the date shrinks to 0.85.
        containerColor.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.kolor2));
        ViewHelper.applyTextSizeScale(itemView.getContext(), 1.0f, title, description);
        ViewHelper.applyTextSizeScale(itemView.getContext(), 0.85f, date);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, date);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, description);
        ViewHelper.applyPrimaryTextColor(itemView.getContext(), title, description, date);

        divider.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));

        // Starts with an empty chip group, so only chips added by setTags appear.
        chipGroup.removeAllViews();
    }

    /**
     * The text is the localized prefix, one space, then time exactly as given, with no
     * reformatting.
     */
    private void showDate(String time)
    {
        if (date != null)
        {
            date.setText(container.getContext().getString(R.string.notification_date_text) + " " + time);
        }
    }

    @Override
    public void loadPhoto(String photoUrl)
    {
        // Cancels the previous request, so a slow earlier image cannot land on a recycled row
        // after the new one.
        if (photoTarget != null)
            Glide.with(photo.getContext()).clear(photoTarget);
        photoTarget = Glide.with(photo.getContext()).load(photoUrl)
                .apply(new RequestOptions().centerCrop()).into(new SimpleTarget<Drawable>()
        {
            @Override
            public void onLoadFailed(Drawable errorDrawable)
            {
                super.onLoadFailed(errorDrawable);
                // A failed load hides the image rather than keeping an empty frame.
                photo.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
            {
                // Made visible again, because a failed load for an earlier item may have hidden
                // this recycled view.
                photo.setVisibility(View.VISIBLE);
                photo.setImageDrawable(resource);

            }
        });
    }

    @Override
    public void clearAnimation()
    {
        container.clearAnimation();
    }

    @Override
    public void startAnimation(AlphaAnimation animation)
    {
        container.startAnimation(animation);
    }

    @Override
    public void setDescription(String description)
    {
        this.description.setText(description);
    }

    /**
     * runOnUiThread runs showDate at once when already on the UI thread and posts it otherwise, so
     * callers on any thread can set the date.
     */
    @Override
    public void setDate(String time)
    {
        ((MainActivity) context).runOnUiThread(() -> showDate(time));
    }

    @Override
    public void setTitle(String title)
    {
        this.title.setText(title);
    }

    /**
     * Rebuilds every chip on each bind, so a recycled row keeps no tags from an earlier item. A
     * null list leaves the row without chips. A tag id with no matching Category is skipped
     * without a chip.
     */
    @Override
    public void setTags(List<Integer> tags)
    {
        chipGroup.removeAllViews();
        if (tags == null)
            return;
        for (Integer tag_id : tags)
        {
            Chip chip = new Chip(itemView.getContext());
            // A Realm instance is opened for each tag and closed at the end of the loop body,
            // whether or not a Category is found.
            Realm db = Realm.getDefaultInstance();
            db.beginTransaction();
            RealmQuery<Category> byId = db.where(Category.class);
            // Matches the Category id field against the tag, and findFirst gives null when nothing
            // matches.
            byId.equalTo("id", tag_id);
            Category result = byId.findFirst();
            db.commitTransaction();
            if(result != null) {
                chip.setText(result.getName());
                // Every state maps to the category color, so the chip background is that color
                // whether enabled, pressed or not.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_enabled}, // enabled
                        new int[]{-android.R.attr.state_enabled}, // disabled
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_pressed}  // pressed
                };

                int[] colors = new int[]{
                        result.getColorValue(),
                        result.getColorValue(),
                        result.getColorValue(),
                        result.getColorValue()
                };

                ColorStateList list = new ColorStateList(states, colors);
                ViewGroup.LayoutParams params;

                chip.setChipBackgroundColor(list);
                chip.setChecked(true);
                // getDimension returns pixels as a float, and the int cast truncates, so 24.6
                // becomes 24.
                chip.setHeight((int) itemView.getContext().getResources()
                        .getDimension(R.dimen.notification_chip_height));
                chip.setPadding((int) itemView.getContext().getResources()
                        .getDimension(R.dimen.notification_chip_padding_sides), (int) itemView.getContext().getResources()
                        .getDimension(R.dimen.notification_chip_padding), (int) itemView.getContext().getResources()
                        .getDimension(R.dimen.notification_chip_padding_sides), (int) itemView.getContext().getResources()
                        .getDimension(R.dimen.notification_chip_padding));
                // The unit is pixels because getDimension already converted the value, and a
                // scaled unit would apply density twice.
                chip.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        itemView.getContext().getResources().getDimension(R.dimen.notification_chip_text));
                chip.setGravity(Gravity.CENTER);
                // The radius is in pixels, so its visual size varies with screen density.
                chip.setChipCornerRadius(15.0f);
                // Added before reading the layout params, because getLayoutParams is only set once
                // the chip has a parent.
                chipGroup.addView(chip);
                params = chip.getLayoutParams();
                params.height = (int) itemView.getContext().getResources()
                        .getDimension(R.dimen.notification_chip_height);
                chip.setLayoutParams(params);
                ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, chip);
                ViewHelper.applyPrimaryTextColor(itemView.getContext(), chip);
                // Forces a redraw and relayout after the size and text changes above.
                chip.invalidate();
                chip.requestLayout();
            }
            db.close();
        }
    }
}
