/*
 * Shows one image from a list of media items inside a pager, and opens the gallery at that image
 * when the zoom button is tapped. setPagesAndPosition must run before attach, because onAttach
 * reads the item at position and loads its url with Glide. On detach the image request is cleared
 * and the view is blanked. onDestroy then drops the list and the image reference.
 */
package mobi.telvonia.demo.controllers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.controllers.gallery.GalleryController;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

@ScreenConfig(R.layout.fragment_vp_picture)
public class ControllerVPPicture extends BaseController {

    @BindView(R.id.fragment_media_picture_resize) protected ImageView zoomBtn;
    @BindView(R.id.fragment_media_picture) protected ImageView img;

    /**
     * The full list is kept, not just one item, so the gallery can open with every page and start
     * at this one.
     */
    private List<MediaItem> pages;
    private int position;

    /**
     * Passes the gallery its own ArrayList copy of the items, with this page's position as the
     * start index.
     */
    private void openGallery(View view) {
        ((MainActivity)getActivity()).navigateTo(new ControllerParams(
                GalleryController.newInstance(new ArrayList<>(pages), position), "GalleryController", true, false));
    }

    public void setPagesAndPosition(List<MediaItem> pages, int position) {
        this.pages = pages;
        this.position = position;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // position must be a valid index into pages. A null entry at that index clears any image
        // left in the view instead of loading one.
        if (pages.get(position) != null) {
            // The requested width and height are both the screen width; for example, a screen 1080
            // pixels wide requests a 1080 by 1080 image.
            Glide.with(img.getContext())
                    .load(pages.get(position).getUrl())
                    .apply(new RequestOptions().override(ViewHelper.getScreenSize(getActivity(), null).x, ViewHelper.getScreenSize(getActivity(), null).x).centerCrop().fitCenter())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img);
        }
        else {
            Glide.with(getContext()).clear(img);
        }
        // The listener is replaced on every attach, so only one is ever set on the button.
        zoomBtn.setOnClickListener(v -> openGallery(v));
    }

    @Override
    public void onDestroy() {
        pages = null;
        img = null;
        super.onDestroy();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // img is null only after onDestroy has cleared it, and in that case the cleanup is
        // skipped.
        if (img != null) {
            Glide.with(getContext()).clear((ImageView) img);
            ((ImageView) img).setImageResource(android.R.color.transparent);
            System.gc();
        }
    }
}
