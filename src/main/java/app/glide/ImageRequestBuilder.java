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

/**
 * Each override casts the result back to ImageRequestBuilder, so chained calls keep this type or
 * throw ClassCastException.
 */
public final class ImageRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType> {

    public ImageRequestBuilder(@NonNull final com.bumptech.glide.Glide glide,
                               @NonNull final RequestManager requestManager,
                               @NonNull final Class<TranscodeType> transcodeClass,
                               @NonNull final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Not marked as an override, but narrows the result to this builder type.
     */
    @NonNull
    public ImageRequestBuilder<TranscodeType> apply(@NonNull final com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * clone, g_3 and L_2 all end in the superclass's L_2.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (ImageRequestBuilder<TranscodeType>) super.L_2();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions g_3() {
        return (ImageRequestBuilder<TranscodeType>) super.L_2();
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> M(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.M(thumbnailRequest);
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> P(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.P(requestListener);
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions A(
            @NonNull z2.c_2 option,
            @NonNull Object value) {
        return (ImageRequestBuilder<TranscodeType>) super.A(option, value);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions B(
            @NonNull z2.b_2 signature) {
        return (ImageRequestBuilder<TranscodeType>) super.B(signature);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions t() {
        return (ImageRequestBuilder<TranscodeType>) super.t();
    }

    @Override
    public RequestBuilder<TranscodeType> L_2() {
        return (ImageRequestBuilder<TranscodeType>) super.L_2();
    }

    /**
     * Declared with the raw ImageRequestBuilder type, so callers lose TranscodeType here.
     */
    @Override
    @NonNull
    public ImageRequestBuilder C() {
        return (ImageRequestBuilder<TranscodeType>) super.C();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions decode(@NonNull Class aClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(aClass);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> m(int placeholderId) {
        return (ImageRequestBuilder<TranscodeType>) super.m(placeholderId);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> w(int fallbackId) {
        return (ImageRequestBuilder<TranscodeType>) super.w(fallbackId);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions r() {
        return (ImageRequestBuilder<TranscodeType>) super.r();
    }

    /**
     * Calls G with true as the second argument instead of the superclass's D.
     */
    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions D(@NonNull com.bumptech.glide.load.resource.bitmap.f_2 transformation) {
        return (ImageRequestBuilder<TranscodeType>) G(transformation, true);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions H() {
        return (ImageRequestBuilder<TranscodeType>) super.H();
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> I(
            com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.I(requestListener);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions s() {
        return (ImageRequestBuilder<TranscodeType>) super.s();
    }

    /**
     * Like GlideRequestOptions.q, sets E on this builder and returns it without calling the
     * superclass.
     */
    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions q() {
        this.E = true;
        return this;
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> Z() {
        return (ImageRequestBuilder<TranscodeType>) super.Z();
    }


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

    /**
     * Uri, String and plain Object models go through W. Bitmap, Drawable and Integer go through
     * the superclass's load.
     */
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(Uri url) {
        return (ImageRequestBuilder<TranscodeType>) W(url);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> U(Object model) {
        return (ImageRequestBuilder<TranscodeType>) W(model);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder<TranscodeType>) W(string);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(
            Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }
}
