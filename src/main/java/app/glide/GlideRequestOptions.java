package app.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * @see com.bumptech.glide.request.RequestOptions
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {
    /**
     * Each override casts the result back to GlideRequestOptions, so a step that yields any other
     * options type throws ClassCastException.
     */
    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions C() {
        return (GlideRequestOptions) super.C();
    }


    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * Sets E on this instance and returns it without calling the superclass.
     */
    @NonNull
    @Override
    public com.bumptech.glide.request.BaseRequestOptions q() {
        this.E = true;
        return this;
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions A(
            @NonNull z2.c_2 option,
            @NonNull Object value) {
        return (GlideRequestOptions) super.A(option, value);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions B(
            @NonNull z2.b_2 signature) {
        return (GlideRequestOptions) super.B(signature);
    }


    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions m(
            int placeholderId) {
        return (GlideRequestOptions) super.m(placeholderId);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }


    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }


    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions decode(
            @NonNull Class aClass) {
        return (GlideRequestOptions) super.decode(aClass);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions t() {
        return (GlideRequestOptions) super.t();
    }

    /**
     * Calls G with true as the second argument instead of the superclass's D.
     */
    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions D(@NonNull com.bumptech.glide.load.resource.bitmap.f_2 transformation) {
        return (GlideRequestOptions) G(transformation, true);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions s() {
        return (GlideRequestOptions) super.s();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions H() {
        return (GlideRequestOptions) super.H();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions w(int fallbackId) {
        return (GlideRequestOptions) super.w(fallbackId);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions g_3() {
        return (GlideRequestOptions) super.g_3();
    }

    /**
     * Declared to return GlideRequestOptions. ImageRequestManager relies on this when wrapping
     * plain options.
     */
    @Override
    @NonNull
    public GlideRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    /**
     * Goes through g_3, so clone and g_3 return the same kind of result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (GlideRequestOptions) super.g_3();
    }
}
