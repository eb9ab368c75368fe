/*
 * A Glide request options subclass whose setters return this type, so option chains built for
 * ImageRequestManager keep it. Each override calls the superclass method and casts the result.
 * That cast requires the superclass to return an object of this class.
 */
package app.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * @see com.bumptech.glide.request.RequestOptions
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {


    @Override
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        // Priority decides the order in which pending loads start relative to other loads.
        return (GlideRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    public GlideRequestOptions lock() {
        // Locked options should not be changed afterwards, so build them fully before calling
        // this.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    @NonNull
    public <Y> GlideRequestOptions set(
            @NonNull com.bumptech.glide.load.Option<Y> option,
            @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    public GlideRequestOptions signature(
            @NonNull com.bumptech.glide.load.Key signature) {
        // The signature becomes part of the cache key, so changing it makes cached results for the
        // same model miss.
        return (GlideRequestOptions) super.signature(signature);
    }


    @Override
    @NonNull
    public GlideRequestOptions placeholder(
            int placeholderId) {
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }






    @Override
    @NonNull
    public GlideRequestOptions decode(
            @NonNull Class<?> aClass) {
        return (GlideRequestOptions) super.decode(aClass);
    }



    @Override
    @NonNull
    public GlideRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }




    @Override
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        // Width and height in pixels to load at, used instead of the size of the target view.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    public GlideRequestOptions fallback(int fallbackId) {
        // The fallback drawable is shown when the model is null.
        return (GlideRequestOptions) super.fallback(fallbackId);
    }

    @Override
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }


    @Override
    @NonNull
    public GlideRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Merges the given options into this one. ImageRequestManager uses it to turn plain
        // options into this class.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions clone() {
        // The cast requires the superclass clone to keep the runtime class, as Object.clone does.
        return (GlideRequestOptions) super.clone();
    }
}
