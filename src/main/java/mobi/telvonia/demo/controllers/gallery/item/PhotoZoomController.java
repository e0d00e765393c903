/*
 * Shows one zoomable picture with a close button and an optional caption. It is built and
 * configured by the gallery's pager adapter. Its ScreenConfig layout id is non-zero, so
 * ScreenController inflates the layout and binds the fields. On attach it loads the item's image,
 * or clears the view when no item is set, and fills or hides the caption. On detach it releases
 * the image.
 */
package mobi.telvonia.demo.controllers.gallery.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

@ScreenConfig(R.layout.gallery_image_zoom)
public class PhotoZoomController extends BaseController {

    @BindView(R.id.gallery_item_zoom)
    protected PhotoView img;
    @BindView(R.id.gallery_item_btn_close)
    protected ImageView btnClose;
    @BindView(R.id.gallery_item_description)
    protected TextView description;

    private MediaItem newsItem;

    private void closeZoom(View view) {
        // Closing goes through the activity's back handling, not by popping this controller's own
        // router.
        getActivity().onBackPressed();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.gallery_image_zoom, container, false);
        return null;
    }

    public PhotoZoomController withNewsItem(MediaItem newsItem) {
        // Must be called before attach, since onAttach reads the item; returns this for chaining.
        this.newsItem = newsItem;
        return this;
    }

    @Override
    protected void onAttach(View v) {
        super.onAttach(v);
        if (newsItem != null) {
            // Both override sides are the screen width, so the request fits a square box,
            // 1080×1080 on a 1080-pixel-wide screen. A tenth-size thumbnail shows first.
            Glide.with(img.getContext())
                    .load(newsItem.getUrl())
                    .apply(new RequestOptions()
                            .override(ViewHelper.getScreenSize(getActivity(), null).x, ViewHelper.getScreenSize(getActivity(), null).x)
                            .centerCrop()
                            .skipMemoryCache(true)
                            .fitCenter())
                    .thumbnail(0.1f)
                    .into(img);
        } else {
            // Clearing drops any earlier request or image still held by the view.
            Glide.with(getContext())
                    .clear(img);
        }

        btnClose.setOnClickListener(view -> closeZoom(view));
        // The caption is shown only for a non-null, non-empty direction text, at scale 1.0 in
        // regular weight.
        if (newsItem != null && newsItem.getDirection() != null && !newsItem.getDirection().equals("")) {
            ViewHelper.applyTextSizeScale(getContext(), 1.0f, description);
            ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, description);
            description.setText(newsItem.getDirection());
        } else {
            description.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        newsItem = null;
        // Together with unbinding, this makes the null check in onDetach skip the cleanup.
        img = null;
        super.onDestroy();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // img is null once bindings are cleared or the controller is destroyed.
        if (img != null) {
            Glide.with(getContext()).clear(img);
            // Swapping in a transparent resource releases the view's hold on the loaded image
            // before a collection is requested.
            img.setImageResource(android.R.color.transparent);
            System.gc();
        }
    }
}
