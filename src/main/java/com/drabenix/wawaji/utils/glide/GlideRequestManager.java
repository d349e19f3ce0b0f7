/*
 * Request manager whose builders are GlideRequestBuilder instances, so loads started from it can
 * use the app's extra builder methods. Its as method creates those builders; asBitmap, asGif,
 * asDrawable and load call the superclass and cast, relying on it to build through as. It also
 * converts default options it is given to GlideRequestOptions before storing them.
 */
package com.drabenix.wawaji.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestManager extends RequestManager {
  public GlideRequestManager(Glide glide, Lifecycle connectivityMonitor, RequestManagerTreeNode requestTracker, Context context) {
    super(glide, connectivityMonitor, requestTracker, context);
  }

  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequestBuilder<GifDrawable> asGif() {
    return (GlideRequestBuilder<GifDrawable>) super.asGif();
  }

  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequestBuilder<Drawable> load(File p0) {
    return (GlideRequestBuilder<Drawable>) super.load(p0);
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // Uses the glide and context fields inherited from RequestManager and passes this manager as
    // the builder's owner.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Object model) {
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  @Override
  protected void setRequestOptions(RequestOptions p0) {
    // Plain RequestOptions are copied into a new GlideRequestOptions via apply, so the stored
    // defaults are always of the subclass type.
    super.setRequestOptions(!(p0 instanceof GlideRequestOptions) ? new GlideRequestOptions().apply(p0) : p0);
  }
}
