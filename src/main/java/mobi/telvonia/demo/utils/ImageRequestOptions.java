/*
 * Subclasses Glide's RequestOptions only to narrow return types: each override calls the parent
 * method and either casts its result or returns this, so a chain such as centerCrop, then
 * override, then priority stays typed as ImageRequestOptions.
 * ImageRequestManager.setRequestOptions wraps incoming options in this class, so its stored
 * defaults have this type. No fields are added, so all option state lives in the parent.
 */
package mobi.telvonia.demo.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Final, so the casts below target this exact class; Cloneable matches the parent, whose clone
 * copies the option state.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // The parent merges the given options into this object and returns it, or a clone if
        // autoClone was set; either way the runtime class is this one, so the cast holds.
        return (ImageRequestOptions)super.apply(requestOptions);
    }

    @Override
    public ImageRequestOptions autoClone() {
        // After autoClone, each later option call works on a fresh clone and leaves this object
        // unchanged, which lets shared defaults be reused.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public ImageRequestOptions clone() {
        // The clone is a new object of this class with the same options and is not locked, so it
        // can be changed freely.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions decode(Class<?> clazz) {
        return (ImageRequestOptions)super.decode(clazz);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions)super.dontAnimate();
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageRequestOptions error(int resourceId) {
        return (ImageRequestOptions)super.error(resourceId);
    }

    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public ImageRequestOptions format(DecodeFormat decodeFormat) {
        return (ImageRequestOptions) super.format(decodeFormat);
    }

    @Override
    public ImageRequestOptions lock() {
        // Returns this instead of the parent's result; once locked, further option calls on this
        // object make the parent throw IllegalStateException.
        super.lock();
        return this;
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public ImageRequestOptions override(int targetWidth, int targetHeight) {
        // Target size in pixels for decoding; for example override(200, 100) decodes for a target
        // 200 wide and 100 tall.
        return (ImageRequestOptions) super.override(targetWidth, targetHeight);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions signature(Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean isCacheable) {
        return (ImageRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean isLenient) {
        return (ImageRequestOptions) super.useAnimationPool(isLenient);
    }
}
