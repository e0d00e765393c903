/*
 * Shows a swipeable pager of pictures starting at a chosen one. Arguments hold the full media list
 * and the selected index; onAttach hands them to the presenter, which drops non-pictures, shifts
 * the index to match and calls setupGallery back. That builds an adapter giving each page a
 * PhotoZoomController. On detach, the shown page is mapped back to an index in the unfiltered list
 * and the presenter's list is cleared, so the next attach reloads from scratch.
 */
package mobi.telvonia.demo.controllers.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby3.mvp.conductor.MvpController;

import java.util.ArrayList;

import mobi.telvonia.demo.controllers.gallery.item.PhotoZoomController;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.malawiosna.R;

public class GalleryController extends MvpController<GalleryView, GalleryPresenter> implements GalleryView {

    /**
     * Rebuilt on every setupGallery call, so each reload gets a fresh adapter.
     */
    private RouterPagerAdapter pagerAdapter;

    @BindView(R.id.gallery_controller_view_pager)
    protected CustomViewPager viewPager;
    @BindView(R.id.gallery_controler_tab_layout)
    protected TabLayout tabLayout;

    /**
     * Index into the unfiltered pictures list; it comes from the arguments on first attach and is
     * rewritten by onDetach afterwards.
     */
    private int position;
    /**
     * Unfiltered list from the arguments; null until the first attach reads it.
     */
    private ArrayList<MediaItem> pictures;


    public GalleryController(Bundle args) {
        super(args);
    }

    /**
     * Both values travel in the Bundle under fixed keys, which onAttach reads back.
     */
    public static GalleryController newInstance(ArrayList<MediaItem> pictures, int position) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_exhibition_url_picture", pictures);
        args.putInt("arg_exhibition_position", position);
        return new GalleryController(args);
    }

    @Override
    public void setupGallery() {
        initPagerAdapter();
        // A single picture gets no tab strip; the tab layout stays unlinked. It is linked before
        // the adapter is set, since CustomViewPager.getAdapter() answers only a
        // ControllerPagerAdapter: the tabs take this adapter from the pager's change notice.
        if (getPresenter().getPictures().size() > 1) {
            tabLayout.setupWithViewPager(viewPager);
        }
        viewPager.setAdapter(pagerAdapter);
        // The presenter's position is already an index into the filtered list the adapter pages
        // over.
        viewPager.setCurrentItem(getPresenter().getCurrentPosition());
    }

    @Override
    public GalleryPresenter createPresenter() {
        // Starts with an empty mutable list that loadPictures fills and clearPictures empties.
        return new GalleryPresenter(new ArrayList<>());
    }

    public void initPagerAdapter() {
        pagerAdapter = new RouterPagerAdapter(this) {

            @Override
            public void configureRouter(Router router, int position) {
                // Each page's router gets a zoom controller for the filtered picture at that
                // page's index.
                PhotoZoomController photoZoomController = new PhotoZoomController();
                photoZoomController.withNewsItem(getPresenter().getPictures().get(position));
                router.setRoot(RouterTransaction.with(photoZoomController));
            }

            @Override
            public int getCount() {
                // Follows the presenter's list, so the count drops to zero once clearPictures
                // runs.
                return presenter.getPictures().size();
            }
        };
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        Bundle arg = getArgs();
        // Arguments are read only once, so a later attach keeps the position onDetach wrote rather
        // than the original one.
        if (arg != null && pictures == null) {
            position = arg.getInt("arg_exhibition_position");
            pictures = arg.getParcelableArrayList("arg_exhibition_url_picture");
        }
        // Appends to the presenter list emptied at the last detach; the presenter then calls
        // setupGallery if the view is attached.
        getPresenter().loadPictures(pictures, position);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.gallery_controller, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void onDestroyView(View view) {
        // During a configuration change the adapter stays on the pager.
        if (!getActivity().isChangingConfigurations()) {
            viewPager.setAdapter(null);
        }
        tabLayout.setupWithViewPager(null);
        // Empties the list so the next loadPictures does not add the same items twice.
        getPresenter().clearPictures();
        super.onDestroyView(view);
    }

    @Override
    protected void onDetach(View view) {
        getPresenter().setCurrentPosition(viewPager.getCurrentItem());
        // loadPictures reads the position as an index into the unfiltered list.
        if (viewPager.getCurrentItem() < getPresenter().getPictures().size()) {
            // Example: arguments [video, pic, pic], pager on filtered page 1, which is the third
            // item, so position becomes 2. indexOf returns the first equal item, so a picture
            // listed twice maps to its first index.
            position = pictures.indexOf(getPresenter().getPictures().get(viewPager.getCurrentItem()));
        }
        getPresenter().clearPictures();
        super.onDetach(view);
    }
}
