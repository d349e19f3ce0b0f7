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

/**
 * Request builder whose overrides only narrow the return type to GlideRequestBuilder, so chains
 * stay typed and the helper methods at the end stay reachable.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so instances come from GlideRequestManager.as inside this package.
   */
  GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Every cast below assumes the superclass returns this builder or a clone of it, and both keep
   * the runtime class.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> OooO() {
    return (GlideRequestBuilder<TranscodeType>) super.OooO();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(float p0) {
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0O0(boolean p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0O0(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> Oooo0oO() {
    return (GlideRequestBuilder<TranscodeType>) super.Oooo0oO();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> Oooo0o0() {
    return (GlideRequestBuilder<TranscodeType>) super.Oooo0o0();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0o() {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0o();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> Oooo0o() {
    return (GlideRequestBuilder<TranscodeType>) super.Oooo0o();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0OO() {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0OO();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0oO() {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0oO();
  }

  /**
   * This override ignores the superclass result and returns this, so a call changes this builder.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> Oooo0OO() {
    super.Oooo0OO();
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0Oo() {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0Oo();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> override(int p0, int p1) {
    return (GlideRequestBuilder<TranscodeType>) super.override(p0, p1);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO00o(int p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO00o(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO00o(Drawable p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO00o(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0O0(Drawable p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0O0(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0O0(int p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0O0(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0OO(int p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0OO(p0);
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
  public GlideRequestBuilder<TranscodeType> OooO00o(Transformation<Bitmap> p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO00o(p0);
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
  public GlideRequestBuilder<TranscodeType> OooO00o(RequestListener<TranscodeType> p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO00o(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> p0) {
    return (GlideRequestBuilder<TranscodeType>) super.apply(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0oo() {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0oo();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO0O0(RequestListener<TranscodeType> p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO0O0(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO00o(boolean p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO00o(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> OooO00o(Transformation<Bitmap>... p0) {
    return (GlideRequestBuilder<TranscodeType>) super.OooO00o(p0);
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
    return (GlideRequestBuilder<TranscodeType>) super.load(p0);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(String p0) {
    return (GlideRequestBuilder<TranscodeType>) super.load(p0);
  }

  /**
   * The clone keeps its runtime class, so the cast holds, and later changes to it leave this
   * builder untouched.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  /**
   * Sets the placeholder on this builder in place and returns the same builder for chaining.
   */
  public GlideRequestBuilder<TranscodeType> applyPlaceholder(){
    GlideHelper.applyPlaceholder(this);
    return this;
  }

  /**
   * Loads at the original image size; a later override call in the chain replaces this.
   */
  public GlideRequestBuilder<TranscodeType> applyOriginalSize(){
    GlideHelper.applyOriginalSize(this);
    return this;
  }
}
