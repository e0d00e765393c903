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
 * Overrides only narrow the return type so chained calls keep ImageRequestOptions; each call still
 * goes to RequestOptions.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // The cast depends on the base class returning this same object, not a new one.
        return (ImageRequestOptions)super.apply(requestOptions);
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public ImageRequestOptions clone() {
        // The base clone creates an object of the runtime class, so the cast holds.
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
    public ImageRequestOptions h() {
        return (ImageRequestOptions)super.h();
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageRequestOptions l(int resourceId) {
        return (ImageRequestOptions)super.l(resourceId);
    }

    @Override
    public ImageRequestOptions n() {
        return (ImageRequestOptions) super.n();
    }

    @Override
    public ImageRequestOptions format(DecodeFormat decodeFormat) {
        return (ImageRequestOptions) super.format(decodeFormat);
    }

    @Override
    public ImageRequestOptions X() {
        // Calls super, then returns this itself instead of casting the result; the effect is the
        // same.
        super.X();
        return this;
    }

    @Override
    public ImageRequestOptions Y() {
        return (ImageRequestOptions) super.Y();
    }

    @Override
    public ImageRequestOptions Z() {
        return (ImageRequestOptions) super.Z();
    }

    @Override
    public ImageRequestOptions b0() {
        return (ImageRequestOptions) super.b0();
    }

    @Override
    public ImageRequestOptions override(int targetWidth, int targetHeight) {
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
    public ImageRequestOptions s0(boolean isCacheable) {
        return (ImageRequestOptions) super.s0(isCacheable);
    }

    @Override
    public ImageRequestOptions t0(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.t0(transformation);
    }

    @Override
    public ImageRequestOptions x0(boolean isLenient) {
        return (ImageRequestOptions) super.x0(isLenient);
    }
}
