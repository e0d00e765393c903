/*
 * Holds the views of one stamp row, styles them once when built, and implements StampView so the
 * presenter can push title, image and expiry text into it. The data setters post their work
 * through MainActivity.runOnUiThread, so they can be called off the main thread, and context must
 * be a MainActivity. A click on the row container saves the list scroll through the presenter and
 * opens a StampsController for the bound id. animateIn fades and scales the container in, with the
 * fade length staggered by position.
 */
package mobi.telvonia.demo.controllers.stamps.list.recyclerview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.stamps.details.StampsController;
import mobi.telvonia.demo.controllers.stamps.list.StampsListPresenter;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class StampHolder extends RecyclerView.ViewHolder implements StampView {

    @BindView(R.id.campaign_container)
    protected LinearLayout container;

    @BindView(R.id.campaign_color_container)
    protected LinearLayout containerColor;

    @BindView(R.id.campaign_text_expired)
    protected TextView expired;

    @BindView(R.id.campaign_divider)
    protected View divider;

    @BindView(R.id.campaign_text_title)
    protected TextView title;

    @BindView(R.id.campaign_image_view)
    protected ImageView image;

    private StampsListPresenter presenter;

    private Context context;

    /**
     * Boxed, so it stays null until setPosition is called. animateIn unboxes it, so setPosition
     * must run before startAnimation or animateIn.
     */
    private Integer position;

    public StampHolder(View itemView, Context context, StampsListPresenter presenter) {
        super(itemView);
        // Fills the @BindView fields. The styling below dereferences them, so this call must come
        // first.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.presenter = presenter;

        containerColor.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.alternativeColor));

        divider.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.kolor2));

        ViewHelper.applyTextSizeScale(itemView.getContext(), 1.0f, title);
        ViewHelper.applyTextSizeScale(itemView.getContext(), 0.85f, expired);

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, expired);

        // The primary text colour set here is then overridden for title and expired: kolor2 text
        // on a primaryColor background.
        ViewHelper.applyPrimaryTextColor(itemView.getContext(), title, expired);

        title.setTextColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.kolor2));
        title.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));

        expired.setTextColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.kolor2));
        expired.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));
    }

    private void loadImage(String url) {
        if (image != null) {
            // Loading through the application context ties the request to the app lifecycle rather
            // than this row. The image crossfades in and is centre-cropped.
            Glide.with(context.getApplicationContext()).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.centerCropTransform()).into(image);
        }
    }

    private void showTitle(String value){
        if (title != null){
            title.setText(value);
        }
    }


    /**
     * Does nothing unless the presenter still has a view attached. The title serves as the
     * transition name and as the single entry in the string list passed to ControllerParams.
     * idHeader is narrowed to int for the source id.
     */
    private void onStampClicked(String title, Context context, Long idHeader, View view) {

        if (presenter.isViewAttached()) {
            List<String> durationStrings = new ArrayList<>();
            durationStrings.add(title);
            // The scroll position is saved before navigating away, so the list can be restored on
            // return.
            presenter.requestScrollSave();
            // Throws ClassCastException if the click context is not a MainActivity.
            MainActivity mainActivity = (MainActivity) context;
            StampsController stampsController = new StampsController();
            stampsController.setSourceId(idHeader.intValue());
            stampsController.setTransitionName(title);
            mainActivity.navigateTo(new ControllerParams(stampsController, title, true, false, true, durationStrings, 1));
        }
    }

    private void showExpired(String value) {
        if (expired != null) {
            // Prefixes the localised campaign_expire string and a space. For example, value "3
            // days" is shown after that label.
            expired.setText(container.getContext().getString(R.string.campaign_expire) + " " + value);
        }
    }

    @Override
    public void bindClick(Long idHeader, String title, Context context) {
        // Replaces any earlier listener, so rebinding a recycled holder sends clicks to the new id
        // and title.
        container.setOnClickListener(view -> onStampClicked(title,context, idHeader,view));
    }

    @Override
    public void setPosition(int position) {
       this.position = position;
    }

    @Override
    public void setImage(String url) {
        ((MainActivity) context).runOnUiThread(() -> loadImage(url));
    }

    @Override
    public void clearAnimation() {
        container.clearAnimation();
    }

    @Override
    public void startAnimation(AlphaAnimation alphaAnimation) {
        // The AlphaAnimation argument is not used; the animator-based animateIn runs instead.
        animateIn();
    }

    @Override
    public void setTitle(String title) {
        ((MainActivity) context).runOnUiThread(() -> showTitle(title));
    }

    @Override
    public void showImage(String url, Context context) {
        // Only sets url as the image's transition name. The actual loading happens in setImage.
        ViewCompat.setTransitionName(image, url);
    }

    public void animateIn() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f);
        // The fade length cycles with position. Position 0 gives 600 ms, 3 gives 1800 ms and 4
        // gives 2200 ms, then 5 starts again at 600 ms. The scale animators always take 600 ms.
        alphaAnimator.setDuration((position % 5) * 400 + 600);


        // scaleX and scaleY are animated by property name, which goes through the view's setScaleX
        // and setScaleY.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(container, "scaleX", 0.8f, 1f);
        scaleXAnimator.setDuration(600);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(container, "scaleY", 0.8f, 1f);
        scaleYAnimator.setDuration(600);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);

        animatorSet.start();
    }

    @Override
    public void setExpired(String expired){
        ((MainActivity) context).runOnUiThread(() -> showExpired(expired));
    }
}
