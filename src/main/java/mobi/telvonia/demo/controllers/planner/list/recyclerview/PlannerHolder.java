/*
 * Shows one planner row that the presenter drives through the PlannerView methods. bind styles the
 * row and records its position. setTitle and setImageUrl post their work to the UI thread.
 * bindClickListeners makes a tap on the row open the item's details and a tap on the remove icon
 * delete it through the presenter. Views are injected with ButterKnife in the constructor, so
 * every view field is usable from then until the bindings are cleared.
 */
package mobi.telvonia.demo.controllers.planner.list.recyclerview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.planner.list.PlannerListPresenter;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class PlannerHolder extends RecyclerView.ViewHolder implements PlannerView {
    @BindView(R.id.planner_container)
    protected ConstraintLayout container;
    @BindView(R.id.planner_text_title)
    protected TextView title;
    @BindView(R.id.planner_image_view)
    protected ImageView image;
    @BindView(R.id.planner_remove_button)
    protected ImageView removeImage;
    @BindView(R.id.planner_near_button)
    protected ImageView nearButton;
    @BindView(R.id.planner_text_near)
    protected TextView nearDistance;
    @BindView(R.id.campaign_divider)
    protected View divider;

    private PlannerListPresenter presenter;
    private Context context;
    /**
     * Set only by bind and null until then; getCampaignId and animateIn both read it, so bind has
     * to run before either is used.
     */
    private Integer position;

    public PlannerHolder(final View view, final Context context, final PlannerListPresenter presenter) {
        super(view);
        // Fills the @BindView fields from the inflated row, so it must run before any view field
        // is touched.
        ButterKnife.bind(this, view);
        this.context = context;
        this.presenter = presenter;
    }

    private void setTitleText(final String campaignTitle) {
        // Guards against cleared bindings, since this runs later on the UI thread when posted from
        // setTitle.
        if (title != null) {
            title.setText(campaignTitle);
        }
    }

    /**
     * Passes the current adapter position, so it follows the row now shown even after earlier
     * rows were removed without this row being re-bound.
     */
    private void onRemoveClicked(Long itemId, final View view) {
        int currentPosition = getAdapterPosition();
        // NO_POSITION means the row is not tied to an adapter slot at the moment, for instance
        // while its removal is pending, so the tap is ignored.
        if (currentPosition == RecyclerView.NO_POSITION) {
            return;
        }
        presenter.deleteCampaign(currentPosition, itemId);
    }

    private void loadImage(String campaignImageUrl) {
        if (image != null) {
            // Uses the application context so the request is not bound to the holder's context;
            // the image crossfades in and is center-cropped into the view.
            Glide
                    .with(context.getApplicationContext())
                    .load(campaignImageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.centerCropTransform())
                    .into(image);
        }
    }

    @Override
    public void bind(int position) {
        // The title gets a scale factor of 1.1 against 1 for the distance text.
        ViewHelper.applyTextSizeScale(itemView.getContext(), 1f, nearDistance);
        ViewHelper.applyTextSizeScale(itemView.getContext(), 1.1f, title);

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title, nearDistance);
        ViewHelper.applyPrimaryTextColor(itemView.getContext(), title, nearDistance);

        // These explicit colors are applied after applyPrimaryTextColor, so if both set the text
        // color, these are the ones that show.
        title.setTextColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));
        nearDistance.setTextColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));
        container.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.alternativeColor));
        divider.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));

        // The remove and near icons come from AppConfig icon files and are applied as view
        // backgrounds.
        ViewHelper.applyImageBackground(itemView.getContext(), removeImage, AppConfig.getIconFile(Icon.i_planner_remove));
        ViewHelper.applyImageBackground(itemView.getContext(), nearButton, AppConfig.getIconFile(Icon.i_planner_localization_arrow));
        // Recorded last; animateIn and getCampaignId read it later.
        this.position = position;
    }

    /**
     * The load is posted through MainActivity, so callers may be on any thread; context must be a
     * MainActivity or the cast fails.
     */
    @Override
    public void setImageUrl(String imageUrl) {
        ((MainActivity) context).runOnUiThread(() -> loadImage(imageUrl));
    }

    @Override
    public void clearAnimation() {
        container.clearAnimation();
    }

    @Override
    public void startAnimation(final AlphaAnimation animation) {
        // The presenter's alpha animation and the animator set from animateIn run on the container
        // at the same time.
        container.startAnimation(animation);
        animateIn();
    }

    @Override
    public Long getCampaignId() {
        // Looks the id up by the position recorded in bind, not by the live adapter position.
        return presenter.getCampaignId(position);
    }

    @Override
    public void bindClickListeners(final Long itemId, final Context context) {
        container.setOnClickListener(view -> {
            MainActivity parentActivity = (MainActivity) context;

            BaseDetailsController baseDetailsController = new ItemController();
            // The campaign id, narrowed to int, becomes the page index of the details screen.
            baseDetailsController.setPageIndex(itemId.intValue());
            parentActivity.navigateTo(new ControllerParams(baseDetailsController, "ItemController", true, false, true));
        });
        // Removal uses the adapter position at tap time rather than the itemId's original slot;
        // see onRemoveClicked.
        removeImage.setOnClickListener(v -> onRemoveClicked(itemId, v));
    }

    @Override
    public void setDistance(final Float distance) {
        // Formats two decimals in the default locale, so 3.456f shows as "3.46 KM"; a null
        // distance prints as "null KM".
        nearDistance.setText(String.format("%.02f", distance) + " KM");
    }

    /**
     * Posts through MainActivity like setImageUrl, so context must be a MainActivity.
     */
    @Override
    public void setTitle(String title) {
        ((MainActivity) context).runOnUiThread(() -> setTitleText(title));
    }

    public void animateIn() {
        // fade-in duration is staggered by the item position
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f);
        // For example, position 7 gives 7 % 5 = 2, so the duration is 2 * 400 + 600 = 1400 ms;
        // durations cycle through 600, 1000, 1400, 1800 and 2200 ms.
        fadeIn.setDuration((position % 5) * 400 + 600);

        // The scale grows from 80% to full size over a fixed 600 ms, alongside the fade.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(container, "scaleX", 0.8f, 1f);
        scaleXAnimator.setDuration(600);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(container, "scaleY", 0.8f, 1f);
        scaleYAnimator.setDuration(600);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeIn, scaleXAnimator, scaleYAnimator);
        set.start();
    }

}
