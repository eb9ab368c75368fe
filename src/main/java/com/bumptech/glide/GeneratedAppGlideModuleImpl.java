/*
 * Supplies Glide with a request manager factory, so every RequestManager it creates for the app is
 * an ImageRequestManager built from the arguments Glide passes in.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import app.glide.ImageRequestManager;

/**
 * What Glide's annotation processor would generate for the app (its output is hand-copied in
 * app/glide): request managers are ImageRequestManager, so app.glide.ImageLoader's casts hold.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest parsing is off, so Glide loads no module declared in the manifest.
        return false;
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // No library module is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Builds a new instance on every call, using the same four arguments it receives.
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
