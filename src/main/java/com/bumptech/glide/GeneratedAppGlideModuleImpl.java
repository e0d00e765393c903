/*
 * Bridges Glide to the app's module. Every configuration hook forwards to one
 * FutureStudioAppGlideModule instance, and Glide builds its request managers as
 * ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import mobi.telvonia.demo.utils.FutureStudioAppGlideModule;
import mobi.telvonia.demo.utils.ImageRequestManager;

/**
 * What Glide's annotation processor generates for the app's @GlideModule, FutureStudioAppGlideModule
 * (this build runs no annotation processor): Glide finds it by this name, applies the module's
 * options, and makes the app's ImageRequestManager, the request manager ImageLoader casts to.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final FutureStudioAppGlideModule appGlideModule;

    /**
     * The context is not used; the module is created with no arguments and lives as long as this
     * object.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new FutureStudioAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // No other module classes are excluded, and the returned set is immutable.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference serves as the factory, so each request manager built through
        // it is a new ImageRequestManager.
        return ImageRequestManager::new;
    }
}
