/*
 * Final subclass of Glide's RequestOptions that narrows each chained setter's return type to
 * GlideRequestOptions, so chains keep the subclass type. Every override calls the superclass and
 * casts; the cast holds because the superclass returns either this object or a copy from clone,
 * which keeps the runtime class. GlideRequestManager.setRequestOptions wraps incoming options in
 * this type using apply.
 */
package com.drabenix.wawaji.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  @Override
  public GlideRequestOptions sizeMultiplier(float p0) {
    // Values must lie between 0 and 1; e.g. 0.25 on a 400x400 target decodes at 100x100.
    return (GlideRequestOptions) super.sizeMultiplier(p0);
  }

  @Override
  public GlideRequestOptions useAnimationPool(boolean p0) {
    return (GlideRequestOptions) super.useAnimationPool(p0);
  }

  @Override
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  public GlideRequestOptions autoClone() {
    // After this, each setter returns an edited copy instead of changing this object.
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  public GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  public GlideRequestOptions lock() {
    // Marks the options locked and returns this directly; the superclass result is not cast.
    super.lock();
    return this;
  }

  @Override
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  public GlideRequestOptions override(int p0, int p1) {
    // Width then height in pixels; Integer.MIN_VALUE for both, as GlideHelper passes, keeps the
    // source size.
    return (GlideRequestOptions) super.override(p0, p1);
  }

  @Override
  public GlideRequestOptions placeholder(int p0) {
    // Takes a drawable resource id, the form GlideHelper.applyPlaceholder uses.
    return (GlideRequestOptions) super.placeholder(p0);
  }

  @Override
  public GlideRequestOptions placeholder(Drawable p0) {
    return (GlideRequestOptions) super.placeholder(p0);
  }

  @Override
  public GlideRequestOptions error(Drawable p0) {
    return (GlideRequestOptions) super.error(p0);
  }

  @Override
  public GlideRequestOptions error(int p0) {
    return (GlideRequestOptions) super.error(p0);
  }

  @Override
  public GlideRequestOptions fallback(int p0) {
    return (GlideRequestOptions) super.fallback(p0);
  }

  @Override
  public GlideRequestOptions priority(Priority p0) {
    return (GlideRequestOptions) super.priority(p0);
  }

  @Override
  public GlideRequestOptions format(DecodeFormat p0) {
    // MyAppGlideModule makes PREFER_RGB_565 the default, which uses 2 bytes per pixel instead of 4
    // where images lack alpha.
    return (GlideRequestOptions) super.format(p0);
  }

  @Override
  public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy p0) {
    return (GlideRequestOptions) super.diskCacheStrategy(p0);
  }

  @Override
  public GlideRequestOptions downsample(DownsampleStrategy p0) {
    return (GlideRequestOptions) super.downsample(p0);
  }

  @Override
  public GlideRequestOptions signature(Key p0) {
    return (GlideRequestOptions) super.signature(p0);
  }

  @Override
  public <Y> GlideRequestOptions set(Option<Y> p0, Y p1) {
    return (GlideRequestOptions) super.set(p0, p1);
  }

  @Override
  public GlideRequestOptions transform(Transformation<Bitmap> p0) {
    return (GlideRequestOptions) super.transform(p0);
  }

  @Override
  public GlideRequestOptions decode(Class<?> p0) {
    return (GlideRequestOptions) super.decode(p0);
  }

  @Override
  public GlideRequestOptions apply(BaseRequestOptions<?> p0) {
    // Copies every option set on the argument onto this object; GlideRequestManager calls it on a
    // fresh instance to convert plain RequestOptions.
    return (GlideRequestOptions) super.apply(p0);
  }

  @Override
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  public GlideRequestOptions skipMemoryCache(boolean p0) {
    return (GlideRequestOptions) super.skipMemoryCache(p0);
  }

  @Override
  @SafeVarargs
  public final GlideRequestOptions transform(Transformation<Bitmap>... p0) {
    return (GlideRequestOptions) super.transform(p0);
  }

  @Override
  public GlideRequestOptions clone() {
    // The copy keeps this class at runtime, which is what lets the other casts succeed after
    // autoClone.
    return (GlideRequestOptions) super.clone();
  }
}
