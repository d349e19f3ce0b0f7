/*
 * Loads banner images with Glide and rounds their corners. For each item passed to
 * loadingImageView, an item without a title loads a local resource, and an item with a title loads
 * a string source as a bitmap. Each result gets a rounded-corner transform before it goes into the
 * ImageView.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.glide.GlideRequestBuilder;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public class WaBanner extends SimpleImageBanner {
    public WaBanner(Context context) {
        super(context);
    }

    public WaBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadingImageView(ImageView imageView, BannerItem item) {
        String url = item.imgUrl;
        // The crop scale type is set on the view before loading starts.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideRequestBuilder builder;
        RoundedCorners cornersTransform;
        // Without the second field the first one holds a resource id
        if (item.title == null) {
            // Here imgUrl must be a decimal integer, or Integer.parseInt throws
            // NumberFormatException; the id is drawn with 20 dp corners.
            builder = GlideRequests.with(imageView).load(Integer.parseInt(url));
            cornersTransform = new RoundedCorners(DensityUtils.dpToPx(getContext(), 20));
        } else {
            // A titled item is loaded from its string as a center-cropped bitmap with a 1 px
            // corner radius.
            builder = GlideRequests.with(imageView).asBitmap().load(url).centerCrop();
            cornersTransform = new RoundedCorners(1);
        }

        builder.transform(cornersTransform).into(imageView);
    }

}
