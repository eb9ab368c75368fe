/*
 * A subclass of Glide's request builder whose option, listener and load methods return this type,
 * so a chain started from ImageRequestManager keeps it. Each override calls the superclass method
 * and casts the result, which requires the superclass to return an object of this class. Instances
 * are created by ImageRequestManager.as, which passes the manager, the transcode class and the
 * context straight to the superclass constructor.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ImageRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType> {

    /**
     * All arguments go unchanged to Glide's constructor. The transcode class fixes the resource
     * type the request produces.
     */
    public ImageRequestBuilder(@NonNull final com.bumptech.glide.Glide glide,
                               @NonNull final RequestManager requestManager,
                               @NonNull final Class<TranscodeType> transcodeClass,
                               @NonNull final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> apply(@NonNull final com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // It is declared without @Override but still overrides the superclass apply because the
        // signatures match. It merges the given options into this request.
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }


    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail request runs alongside the main one, and its result is shown until the
        // main result is ready.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Replaces any listeners added earlier, unlike addListener, which appends to them.
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Sets the animation used when the loaded resource is shown in its target.
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @NonNull
    public <Y> ImageRequestBuilder<TranscodeType> set(
            @NonNull com.bumptech.glide.load.Option<Y> option,
            @NonNull Y value) {
        // Stores a typed option value under its key for the decoders and encoders that read it.
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> signature(
            @NonNull com.bumptech.glide.load.Key signature) {
        // The signature becomes part of the cache key, so a new signature forces a fresh load
        // instead of returning a cached result.
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }




    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> aClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(aClass);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(int placeholderId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(placeholderId);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> fallback(int fallbackId) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(fallbackId);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the requested size in pixels, so the load does not wait for the target to measure
        // its own size.
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }


    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }


    @NonNull
    @Override
    public RequestBuilder<TranscodeType> addListener(
            com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // The return type stays RequestBuilder, so a chain that continues after this call loses
        // the subclass type despite the cast.
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }


    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> lock() {
        // Locked options should not be changed afterwards, so call this last.
        return (ImageRequestBuilder<TranscodeType>) super.lock();
    }



    /**
     * Every load overload sets the model and returns RequestBuilder. The casts only check that the
     * object is an ImageRequestBuilder.
     */
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(
            Bitmap bitmap) {
        return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(
            Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(Uri url) {
        return (ImageRequestBuilder<TranscodeType>) super.load(url);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(
            Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }
}
