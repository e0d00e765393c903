package mobi.telvonia.demo.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point that gives Glide request managers cast to the app's own subclass.
 */
public final class ImageLoader {

    /**
     * Get the image request manager
     * @param context Passing to reference context
     * @return the ImageRequestManager
     */
    public static ImageRequestManager getRequestManager(Context context) {
        // The cast only works if Glide is set up to create ImageRequestManager; otherwise it
        // throws ClassCastException.
        return (ImageRequestManager) Glide.with(context);
    }
}
