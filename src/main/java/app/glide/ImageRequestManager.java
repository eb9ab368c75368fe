/*
 * A Glide request manager subclass that creates every typed request as an ImageRequestBuilder and
 * keeps its default options as GlideRequestOptions. Plain options given to setRequestOptions are
 * first copied into a new GlideRequestOptions, so later casts on the stored options hold.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * @see com.bumptech.glide.RequestManager
 */
public final class ImageRequestManager extends RequestManager {
    public ImageRequestManager(@NonNull final com.bumptech.glide.Glide glide,
                               @NonNull final Lifecycle lifecycle,
                               @NonNull final RequestManagerTreeNode treeNode,
                               @NonNull final Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed builder, including asDrawable and asBitmap, is created here as an ImageRequestBuilder
     * bound to this manager.
     */
    @NonNull
    @Override
    public com.bumptech.glide.RequestBuilder as(@NonNull Class transcodeType) {
        return new ImageRequestBuilder<>(this.glide, this, transcodeType, this.context);
    }

    @NonNull
    public com.bumptech.glide.RequestBuilder asDrawable() {
        // The cast succeeds because as always builds an ImageRequestBuilder, but the declared
        // return type is still RequestBuilder.
        return (ImageRequestBuilder<Drawable>)
                as(Drawable.class);
    }

    @Override
    public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Plain options are merged into a new GlideRequestOptions, and the caller's object is
            // not stored.
            super.setRequestOptions(
                    new GlideRequestOptions()
                            .apply(options));
        }
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The cast relies on super.asBitmap building its request through the overridden as.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    public ImageRequestBuilder<Drawable> loadFromString(
            String string) {
        // Starts a drawable request for the string model using this manager's default options.
        return (ImageRequestBuilder<Drawable>)
                asDrawable().load(string);
    }
}
