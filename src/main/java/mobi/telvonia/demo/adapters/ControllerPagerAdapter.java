/*
 * Builds a ViewPager's pages as Conductor controllers, each page in its own child Router of the
 * host controller. instantiateItem gets or creates the router under a name made from the container
 * id and the position. It restores a saved bundle into that router when state saving is on, and
 * otherwise builds a root chosen by media type. destroyItem can store the router's bundle by
 * position before removing it. saveState and restoreState carry the flag and those bundles through
 * the pager's own state.
 */
package mobi.telvonia.demo.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import java.util.List;

import mobi.telvonia.demo.controllers.ControllerVPMP3;
import mobi.telvonia.demo.controllers.ControllerVPMP4;
import mobi.telvonia.demo.controllers.ControllerVPPicture;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public class ControllerPagerAdapter extends PagerAdapter {
    private final Controller host;
    private List<MediaItem> controllers;
    /**
     * False unless restoreState reads true from a saved bundle; while false, pages are neither
     * saved on destroy nor restored on create.
     */
    private boolean savesState;
    /**
     * Router bundles keyed by page position, written by destroyItem and read by instantiateItem,
     * and only while savesState is true.
     */
    private SparseArray<Bundle> savedStates = new SparseArray<>();

    public ControllerPagerAdapter(Controller host, List<MediaItem> controllers) {
        this.host = host;
        this.controllers = controllers;
    }

    private ControllerVPMP3 createMp3Controller(MediaItem item) {
        ControllerVPMP3 mp3Controller = new ControllerVPMP3();
        mp3Controller.setPage(item);
        return mp3Controller;
    }

    private ControllerVPMP4 createMp4Controller(MediaItem item) {
        ControllerVPMP4 mp4Controller = new ControllerVPMP4();
        mp4Controller.setPicture(item);
        return mp4Controller;
    }

    private ControllerVPPicture createPictureController(List<MediaItem> media, int position) {
        ControllerVPPicture pictureController = new ControllerVPPicture();
        pictureController.setPagesAndPosition(media, position);
        return pictureController;
    }

    /**
     * Container id 7 and item id 3 give "7:3"; the same string keys the child router and tags its
     * root, so getControllerWithTag at the end of instantiateItem finds that root.
     */
    private String makeControllerName(int containerId, long id) {
        return (containerId + ":" + id);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object x) {
        Controller controller = (Controller) x;
        Router childRouter = controller.getRouter();
        if (savesState) {
            Bundle savedState = new Bundle();
            childRouter.saveInstanceState(savedState);
            savedStates.put(position, savedState);
        }
        host.removeChildRouter(childRouter);
    }

    @Override
    public int getCount() {
        return controllers.size();
    }

    /**
     * PICTURE pages get the whole list and their index, MP3 and MP4 pages only their own item; any
     * other media type also gets a picture controller.
     */
    public Controller getItem(int position) {
        MediaItem item = controllers.get(position);
        switch (item.getMediaType()) {
            case PICTURE:
                return createPictureController(controllers, position);
            case MP3:
                return createMp3Controller(item);
            case MP4:
                return createMp4Controller(item);
        }
        return createPictureController(controllers, position);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = makeControllerName(container.getId(), getItemId(position));
        Router router = host.getChildRouter(container, name);
        // Restoring only into an empty router keeps a router that still holds its controller from
        // being overwritten.
        if (savesState && !router.hasRootController()) {
            Bundle savedState = savedStates.get(position);
            if (savedState != null) {
                router.restoreInstanceState(savedState);
            }
        }
        // Still empty after any restore means a new page, so a root is built; an existing root
        // just gets its view reattached.
        if (!router.hasRootController()) {
            Controller pagerItem = getItem(position);
            router.setRoot(RouterTransaction.with(pagerItem).tag(name));
        } else {
            router.rebindIfNeeded();
        }
        return router.getControllerWithTag(name);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return ((Controller) o).getView() == view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Bundle bundle = (Bundle) state;
        if (bundle != null && state != null) {
            savesState = bundle.getBoolean("ControllerPagerAdapter.savesState", false);
            savedStates = bundle.getSparseParcelableArray("ControllerPagerAdapter.savedStates");
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ControllerPagerAdapter.savesState", savesState);
        bundle.putSparseParcelableArray("ControllerPagerAdapter.savedStates", savedStates);
        return bundle;
    }

    /**
     * Ids equal positions, so a router's name follows the page index rather than the MediaItem at
     * that index.
     */
    public long getItemId(int position) {
        return position;
    }
}
