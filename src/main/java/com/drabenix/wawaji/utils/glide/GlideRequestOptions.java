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

/**
 * Options subclass whose overrides only narrow the return type, so chained calls keep this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Each override casts the superclass result, so it is only valid while the superclass returns
   * this object or a copy of it.
   */
  @Override
  public GlideRequestOptions sizeMultiplier(float p0) {
    return (GlideRequestOptions) super.sizeMultiplier(p0);
  }

  @Override
  public GlideRequestOptions OooO0O0(boolean p0) {
    return (GlideRequestOptions) super.OooO0O0(p0);
  }

  @Override
  public GlideRequestOptions Oooo0oO() {
    return (GlideRequestOptions) super.Oooo0oO();
  }

  @Override
  public GlideRequestOptions Oooo0o0() {
    return (GlideRequestOptions) super.Oooo0o0();
  }

  @Override
  public GlideRequestOptions OooO() {
    return (GlideRequestOptions) super.OooO();
  }

  @Override
  public GlideRequestOptions Oooo0o() {
    return (GlideRequestOptions) super.Oooo0o();
  }

  @Override
  public GlideRequestOptions OooO0OO() {
    return (GlideRequestOptions) super.OooO0OO();
  }

  @Override
  public GlideRequestOptions OooO0oO() {
    return (GlideRequestOptions) super.OooO0oO();
  }

  /**
   * This one ignores the superclass result and returns this, so this object is the one that was
   * changed.
   */
  @Override
  public GlideRequestOptions Oooo0OO() {
    super.Oooo0OO();
    return this;
  }

  @Override
  public GlideRequestOptions OooO0o() {
    return (GlideRequestOptions) super.OooO0o();
  }

  @Override
  public GlideRequestOptions OooO0Oo() {
    return (GlideRequestOptions) super.OooO0Oo();
  }

  @Override
  public GlideRequestOptions override(int p0, int p1) {
    return (GlideRequestOptions) super.override(p0, p1);
  }

  @Override
  public GlideRequestOptions OooO00o(int p0) {
    return (GlideRequestOptions) super.OooO00o(p0);
  }

  @Override
  public GlideRequestOptions OooO00o(Drawable p0) {
    return (GlideRequestOptions) super.OooO00o(p0);
  }

  @Override
  public GlideRequestOptions OooO0O0(Drawable p0) {
    return (GlideRequestOptions) super.OooO0O0(p0);
  }

  @Override
  public GlideRequestOptions OooO0O0(int p0) {
    return (GlideRequestOptions) super.OooO0O0(p0);
  }

  @Override
  public GlideRequestOptions OooO0OO(int p0) {
    return (GlideRequestOptions) super.OooO0OO(p0);
  }

  @Override
  public GlideRequestOptions priority(Priority p0) {
    return (GlideRequestOptions) super.priority(p0);
  }

  @Override
  public GlideRequestOptions format(DecodeFormat p0) {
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
  public GlideRequestOptions OooO00o(Transformation<Bitmap> p0) {
    return (GlideRequestOptions) super.OooO00o(p0);
  }

  @Override
  public GlideRequestOptions decode(Class<?> p0) {
    return (GlideRequestOptions) super.decode(p0);
  }

  @Override
  public GlideRequestOptions apply(BaseRequestOptions<?> p0) {
    return (GlideRequestOptions) super.apply(p0);
  }

  @Override
  public GlideRequestOptions OooO0oo() {
    return (GlideRequestOptions) super.OooO0oo();
  }

  @Override
  public GlideRequestOptions OooO00o(boolean p0) {
    return (GlideRequestOptions) super.OooO00o(p0);
  }

  @Override
  @SafeVarargs
  public final GlideRequestOptions OooO00o(Transformation<Bitmap>... p0) {
    return (GlideRequestOptions) super.OooO00o(p0);
  }

  /**
   * The cast holds because clone keeps the runtime class.
   */
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }
}
