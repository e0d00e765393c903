/*
 * Displays one news entry on the dashboard and opens its detail screen when tapped. Its
 * NewsHolderView setters each post to the UI thread through the MainActivity context and then
 * write into the ButterKnife-bound views, so the context given to the constructor must be a
 * MainActivity. setDetailsClick builds a NewsDetailController with the item's id as page index and
 * hands it to the activity's navigation. The entry animation is a combined fade and scale run by
 * animateIn.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutS;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.news.details.NewsDetailPresenter;
import mobi.telvonia.demo.controllers.news.details.NewsDetailView;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetail;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailViewState;
import mobi.telvonia.demo.controllers.news.list.recyclerview.NewsHolderView;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class NewsDashboardHolder extends RecyclerView.ViewHolder implements NewsHolderView {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    @BindView(R.id.container)
    protected ConstraintLayout container;

    @BindView(R.id.news_title)
    protected TextView title;

    /**
     * Bound to the date view; setDate writes here.
     */
    @BindView(R.id.news_date)
    protected TextView expired;

    @BindView(R.id.news_lead)
    protected TextView lead;

    @BindView(R.id.news_image)
    protected ImageView image;

    private Context context;

    /**
     * Title scaled by 1.6 and made bold, date and lead regular, once per holder, so recycled rows
     * keep these styles without rebinding them.
     */
    public NewsDashboardHolder(@NonNull View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;

        ViewHelper.applyTextSizeScale(itemView.getContext(), 1.6f, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, expired, lead);
    }

    /**
     * The view fields are null after the binding's unbind, and these checks skip the write in that
     * case.
     */
    private void showDate(String date) {
        if (expired != null)
            expired.setText(date);
    }

    /**
     * Loads through the application context, so the request follows the application lifecycle
     * rather than the activity's; centerCrop fills the image view and crops the overflow.
     */
    private void loadImage(String urlString) {
        if (image != null)
            Glide.with(context.getApplicationContext())
                    .load(urlString)
                    .apply(RequestOptions.centerCropTransform())
                    .into(image);
    }

    private void showLead(String lead) {
        // The lead is parsed as HTML, so tags in it become formatting instead of showing as text.
        if (this.lead != null)
            this.lead.setText(Html.fromHtml(lead));
    }

    private void showTitle(String title) {
        if (this.title != null)
            this.title.setText(title);
    }

    /**
     * Raises the three text views above their siblings in the same parent so they draw on top.
     */
    private void bringViewsToFront() {
        title.bringToFront();
        expired.bringToFront();
        lead.bringToFront();
    }

    /**
     * position is not used; every row gets the same treatment.
     */
    @Override
    public void stripeRow(int position) {
        ((MainActivity) context).runOnUiThread(() -> {
            bringViewsToFront();
        });
    }

    @Override
    public void setImageUrl(String url) {
        ((MainActivity) context).runOnUiThread(() -> {
            loadImage(url);
        });
    }

    @Override
    public void stopAnimation() {
        // clearAnimation stops only view Animations; the animators started by animateIn are not
        // affected.
        container.clearAnimation();
    }

    @Override
    public void startFadeIn(AlphaAnimation startAnimation) {
        // The passed AlphaAnimation is ignored; animateIn builds its own animators.
        animateIn();
    }

    @Override
    public void setDetailsClick(Long id, Context context) {
        // Replaces any listener from an earlier bind, so a recycled row opens only its current
        // item.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This context is the parameter, which shadows the field of the same name.
                MainActivity act = (MainActivity) context;

                //compilate details controller
                BaseDetailsController<NewsDetailViewState, NewsDetailView, NewsDetailPresenter, NewsDetail> controller = new NewsDetailController();
                // intValue keeps only the low 32 bits of the id.
                controller.setPageIndex(id.intValue());

                //go to details controller
                act.navigateTo(new ControllerParams(controller, "ControllerNewsDetail", true, false));
            }
        });
    }

    @Override
    public void setDate(String date) {
        ((MainActivity) context).runOnUiThread(() -> {
            showDate(date);
        });
    }

    @Override
    public void setLead(String newsLead) {
        ((MainActivity) context).runOnUiThread(() -> {
            showLead(newsLead);
        });
    }

    @Override
    public void setTitle(String title) {
        ((MainActivity) context).runOnUiThread(() -> {
            showTitle(title);
        });
    }

    /**
     * Fade runs 600 ms from alpha 0 to 1 while both scales grow from 0.92 to 1 over 400 ms, so the
     * row reaches full size 200 ms before it is fully opaque; each call starts a new AnimatorSet.
     */
    public void animateIn() {

        ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f);
        fadeAnimation.setDuration(600);

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(container, "scaleX", 0.92f, 1f);
        scaleUpX.setDuration(400);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(container, "scaleY", 0.92f, 1f);
        scaleUpY.setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeAnimation, scaleUpX, scaleUpY);
        animatorSet.start();
    }
}
