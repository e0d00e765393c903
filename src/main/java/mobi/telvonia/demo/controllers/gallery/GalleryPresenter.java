/*
 * Holds the gallery's picture list and selected index for the controller and view. loadPictures
 * appends the given media and strips everything that is not a picture, keeping the index on the
 * same item. It then asks an attached view to build its gallery. The controller clears the list
 * between attaches.
 */
package mobi.telvonia.demo.controllers.gallery;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.Iterator;
import java.util.List;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public class GalleryPresenter extends MvpBasePresenter<GalleryView> {

    /**
     * The list given at construction is changed in place by every load and clear.
     */
    private List<MediaItem> pictures;
    private int currentPosition;

    public GalleryPresenter(List<MediaItem> pictures) {
        this.pictures = pictures;
    }

    public void clearPictures() {
        this.pictures.clear();
    }

    public List<MediaItem> getPictures() {
        return pictures;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void loadPictures(List<MediaItem> pictures, int position) {
        this.currentPosition = position;
        this.pictures.addAll(pictures);
        // Counts positions in the merged list, including removed items, so it can be compared with
        // the caller's index.
        int counter = 0;
        Iterator<MediaItem> iterator = this.pictures.iterator();
        while (iterator.hasNext()) {
            MediaItem item = iterator.next();
            // Example: [pic, video, pic] with position 1 keeps index 1, the picture after the
            // removed video; [video, pic, pic] with position 2 becomes 1.
            if (item.getMediaType() != MediaItem.MediaType2.PICTURE) {
                // every removed item before the selected one shifts the selection back by one
                if (counter < position) {
                    currentPosition--;
                }
                iterator.remove();
            }
            counter++;
        }
        // Skipped when no view is attached.
        ifViewAttached(GalleryView::setupGallery);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
