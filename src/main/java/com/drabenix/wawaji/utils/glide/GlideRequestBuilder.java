/*
 * Wraps Glide's request builder so that every chained option and load call returns this subclass
 * type, letting the app's extra calls applyPlaceholder and applyOriginalSize sit anywhere in a
 * chain. Each override calls the superclass and casts its result; the cast holds because the
 * inherited methods return either this builder or a copy produced by clone, which keeps the
 * runtime class. Instances are created by GlideRequestManager.as, and the two extra methods pass
 * the builder to GlideHelper, which edits its options.
 */
package com.drabenix.wawaji.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so outside this package builders come only from a request manager such as
   * GlideRequestManager.
   */
  GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> autoClone() {
    // Once enabled, each later option call returns a modified copy and leaves this builder as it
    // was.
    return (GlideRequestBuilder<TranscodeType>) super.autoClone();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(float p0) {
    // The multiplier scales the target size before decoding, e.g. 0.5 on a 200x100 target decodes
    // at 100x50; Glide rejects values outside 0 to 1.
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean p0) {
    return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> dontTransform() {
    return (GlideRequestBuilder<TranscodeType>) super.dontTransform();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
    return (GlideRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> lock() {
    // The superclass result is not cast here; this builder itself is returned after its options
    // are marked locked.
    super.lock();
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> centerInside() {
    return (GlideRequestBuilder<TranscodeType>) super.centerInside();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> override(int p0, int p1) {
    return (GlideRequestBuilder<TranscodeType>) super.override(p0, p1);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(int p0) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(Drawable p0) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> error(Drawable p0) {
    return (GlideRequestBuilder<TranscodeType>) super.error(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> error(int p0) {
    return (GlideRequestBuilder<TranscodeType>) super.error(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> fallback(int p0) {
    // Fallback is shown when the model given to load is null, unlike error, which covers failed
    // loads.
    return (GlideRequestBuilder<TranscodeType>) super.fallback(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> priority(Priority p0) {
    return (GlideRequestBuilder<TranscodeType>) super.priority(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> format(DecodeFormat p0) {
    return (GlideRequestBuilder<TranscodeType>) super.format(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy p0) {
    return (GlideRequestBuilder<TranscodeType>) super.downsample(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> signature(Key p0) {
    return (GlideRequestBuilder<TranscodeType>) super.signature(p0);
  }

  @Override
  public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> p0, Y p1) {
    return (GlideRequestBuilder<TranscodeType>) super.set(p0, p1);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> p0) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> decode(Class<?> p0) {
    return (GlideRequestBuilder<TranscodeType>) super.decode(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy p0) {
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> p0) {
    return (GlideRequestBuilder<TranscodeType>) super.addListener(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> p0) {
    // Options in the argument overwrite matching options already on this builder, so call order
    // decides which placeholder or size wins.
    return (GlideRequestBuilder<TranscodeType>) super.apply(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> dontAnimate() {
    return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> p0) {
    return (GlideRequestBuilder<TranscodeType>) super.listener(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean p0) {
    // True keeps this request out of the in-memory cache that MyAppGlideModule sizes.
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... p0) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(File p0) {
    return (GlideRequestBuilder<TranscodeType>) super.load(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(Integer p0) {
    return (GlideRequestBuilder<TranscodeType>) super.load(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(Object p0) {
    // Takes any model Glide has a loader for, such as a Uri; the other overloads cover files,
    // resource ids and strings.
    return (GlideRequestBuilder<TranscodeType>) super.load(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(String p0) {
    return (GlideRequestBuilder<TranscodeType>) super.load(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // Copies the builder and its options, so changes to the copy leave this one untouched.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  public GlideRequestBuilder<TranscodeType> applyPlaceholder(){
    // The helper's return value is dropped and this is returned, so the change lands on this
    // builder only when its options are edited in place rather than copied by autoClone.
    GlideHelper.applyPlaceholder(this);
    return this;
  }

  public GlideRequestBuilder<TranscodeType> applyOriginalSize(){
    // Same pattern as applyPlaceholder, asking Glide to decode at the source's own width and
    // height.
    GlideHelper.applyOriginalSize(this);
    return this;
  }
}
