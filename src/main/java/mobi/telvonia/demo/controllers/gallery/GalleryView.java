/*
 * Callback the presenter uses to make the view build its gallery.
 */
package mobi.telvonia.demo.controllers.gallery;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface GalleryView extends MvpView {

    void setupGallery();
}
