/*
 * Configures Glide at startup: sizes the in-memory cache for two screens of images, logs the size,
 * makes PREFER_RGB_565 the default decode format, and turns off manifest module lookup.
 */
package com.drabenix.wawaji.utils.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.drabenix.wawaji.utils.LogUtils;

public class MyAppGlideModule extends AppGlideModule {
  @Override public void applyOptions(Context context, GlideBuilder builder) {
    // Apply options to the builder here.

    /**
     * 这里对 默认的 内存缓存 的大小进行修改
     */
    MemorySizeCalculator.Builder buil = new MemorySizeCalculator.Builder(context);
    // Each screen counts a full-screen ARGB_8888 bitmap: on 1080x1920 that is 8,294,400 bytes, so
    // two screens ask for about 16.6 MB, capped by the calculator's share of app memory.
    buil.setMemoryCacheScreens(2.0F);
    MemorySizeCalculator calci = buil.build();
    builder.setMemoryCache(new LruResourceCache(calci.getMemoryCacheSize()));
    LogUtils.logDebugWithTag("MyAppGlideModule","applyOptions: "+calci.getMemoryCacheSize());

    // 设置Glide 的一些默认配置。
    RequestOptions options = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565);

    //应用选项
    builder.setDefaultRequestOptions(options);

  }

  // Disable manifest parsing.
  @Override public boolean isManifestParsingEnabled() {
    return false;
  }
}
