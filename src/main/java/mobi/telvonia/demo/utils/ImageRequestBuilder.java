/*
 * Narrows Glide's RequestBuilder so each chained option call returns ImageRequestBuilder instead
 * of the parent type, which keeps a typed chain from ImageRequestManager through load and option
 * calls. Instances come from ImageRequestManager.as. Every override forwards to the parent
 * implementation; most cast the parent's return value, and a few ignore it and return this. No
 * state of its own is added, so all options live in the parent.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the resource type delivered to targets, for example Bitmap for a builder made
 * by asBitmap.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Package-private, so builders are made by code in this package, such as
     * ImageRequestManager.as, and not by callers directly.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide,requestManager,transcodeClass,context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> addListener(
            RequestListener<TranscodeType> requestListener) {
        // The parent's return value is dropped and this is returned, so the listener is added to
        // this builder and the chain continues on it.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // The cast succeeds only while the parent returns this builder or a clone of it;
        // Object.clone keeps the runtime class, so a clone is still an ImageRequestBuilder.
        return (ImageRequestBuilder<TranscodeType>)super.apply(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The cast holds only if the parent's clone produces the same runtime class, as
        // Object.clone does.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (ImageRequestBuilder<TranscodeType>)super.decode(clazz);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>)super.error(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> listener(
            RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // Returns this instead of the parent's result, so the model is stored on this builder;
        // load(String), thumbnail and transition follow the same pattern.
        super.load(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String url) {
        super.load(url);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int targetWidth, int targetHeight) {
        return (ImageRequestBuilder<TranscodeType>) super.override(targetWidth,targetHeight);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(Key signature) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The multiplier scales the target size; for example 0.5 on a 400 by 300 target requests a
        // 200 by 150 load.
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // For example thumbnail(0.25f) loads the same model at a quarter of the target size as a
        // preview; the parent's returned builder is dropped and this is returned.
        super.thumbnail(sizeMultiplier);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean isLenient) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(isLenient);
    }
}
