/*
 * Replaces Glide's RequestManager so the request builders it creates are ImageRequestBuilder
 * instances and its stored option sets are ImageRequestOptions. The override of as builds the new
 * builders; asBitmap, asDrawable, downloadOnly and the load shortcuts take the parent's path and
 * cast the result, which works because that path builds through as.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        super(glide,lifecycle,treeNode,context);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Called with the resource class, for example Bitmap.class, and passes this manager's
        // glide and context fields to the new builder.
        return new ImageRequestBuilder<>(glide,this,resourceClass,context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>)super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>)super.asDrawable();
    }

    @Override
    public ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>)super.downloadOnly();
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>)super.load(bitmap);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        return (ImageRequestBuilder<Drawable>)super.load(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // Options already of the subclass are stored as they are; any other RequestOptions is
        // copied onto a new ImageRequestOptions through apply, so the manager's stored defaults
        // keep the subclass type.
        if (toSet instanceof ImageRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(toSet));
        }
    }
}
