package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.drabenix.wawaji.utils.glide.GlideRequestManager;
import com.drabenix.wawaji.utils.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor makes from the app's MyAppGlideModule (Glide finds it by
 * name at start): it applies that module and has Glide hand out GlideRequestManager, which
 * GlideRequests.with casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    /**
     * The context is not kept. The app module is built once, here, and every call below passes
     * straight to it.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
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
    Set<Class<?>> getExcludedModuleClasses() {
        // No classes from the manifest are excluded from loading.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager Glide creates is a GlideRequestManager, and a cast to that type
        // elsewhere only holds because of this factory.
        return GlideRequestManager::new;
    }
}
