/*
 * Shows a circular avatar image with a frame image layered over it, both loaded with Glide. The
 * constructor reads the XML attributes first and then inflates the layout, loading the portrait
 * URL and choosing the frame from those values. When the vip level is positive it picks the frame,
 * capped at six; otherwise defAvatarStrokeResId decides, where -1 selects a built-in stroke and
 * -99 hides the frame. Public setters reload the portrait, resize it or change the frame after
 * creation.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.glide.GlideRequestManager;
import com.drabenix.wawaji.utils.glide.GlideRequests;

public class ImageWithFrameView extends RelativeLayout {


    private CircleImageView portrait;

    private ImageView avatarStroke;
    private String portraitUrl;
    private int defAvatarStrokeResId;
    private int vip;
    private int imgSize;

    public ImageWithFrameView(Context context) {
        this(context, null);
    }

    public ImageWithFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initView, because initView loads portraitUrl and vip from the
     * fields it fills.
     */
    public ImageWithFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
       super( context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without attaching so it can be added explicitly as this layout's
        // child before its children are looked up.
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_with_frame, this, false);
        addView(view);
        portrait = view.findViewById(R.id.portrait);
        avatarStroke = view.findViewById(R.id.ivAvatarStroke);
        GlideRequests.with(portrait)
                .load(portraitUrl)
                .into(portrait);

        setUpAvatarStroke(vip);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by position in the styleable array, so indices 1 to 4 must match the
        // order of the declare-styleable entries; reordering those entries would read the wrong
        // attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.drabenix.magicbox.R.styleable.ImageWithFrameView);

        portraitUrl = ta.getString(3);
        // -1 marks an absent attribute, and setUpAvatarStroke then uses the built-in stroke.
        defAvatarStrokeResId = ta.getResourceId(1, -1);
        vip = ta.getInt(4, 0);
        imgSize = ta.getDimensionPixelSize(2, -1);

        ta.recycle();
    }

    private void setUpAvatarStroke(int vip) {
        Integer avatarStrokeResId;
        GlideRequestManager glideRequestManager;
        // The parameter shadows the field, so the cap changes only this local copy: vip 9 becomes
        // 6 and loads img_vip6_frame, while the field keeps 9.
        if (vip > 0) {
            if (vip > 6) {
                vip = 6;
            }
            switch (vip) {
                case 1:
                    avatarStrokeResId = R.drawable.img_vip1_frame;
                    glideRequestManager = GlideRequests.with(getContext());
                    break;
                case 2:
                    avatarStrokeResId = R.drawable.img_vip2_frame;
                    glideRequestManager = GlideRequests.with(getContext());
                    break;
                case 3:
                    avatarStrokeResId = R.drawable.img_vip3_frame;
                    glideRequestManager = GlideRequests.with(getContext());
                    break;
                case 4:
                    avatarStrokeResId = R.drawable.img_vip4_frame;
                    glideRequestManager = GlideRequests.with(getContext());
                    break;
                case 5:
                    avatarStrokeResId = R.drawable.img_vip5_frame;
                    glideRequestManager = GlideRequests.with(getContext());
                    break;
                case 6:
                    avatarStrokeResId = R.drawable.img_vip6_frame;
                    glideRequestManager = GlideRequests.with(getContext());
                    break;
                default:
                    return;
            }
        }else if( defAvatarStrokeResId == -1 ){
            avatarStrokeResId = R.drawable.avatar_stroke;
            glideRequestManager = GlideRequests.with(getContext());
        }else{
            // -99 is a sentinel that hides the frame view instead of loading anything.
            if( defAvatarStrokeResId == -99 ){
                avatarStroke.setVisibility( GONE );
                return;
            }
            avatarStrokeResId = defAvatarStrokeResId;
            glideRequestManager = GlideRequests.with(getContext());
        }

        glideRequestManager
                .load(avatarStrokeResId)
                .into(avatarStroke);

    }

    /**
     * Only stores the value; it takes effect the next time the frame is chosen, which happens in
     * setVip.
     */
    public void setDefAvatarStrokeResId(int defAvatarStrokeResId) {
        this.defAvatarStrokeResId = defAvatarStrokeResId;
    }

    /**
     * Passes the size through DensityUtils.dpToPx for both width and height; only the portrait is
     * resized, not the frame.
     */
    public void setImgSize(int imgSize) {
        this.imgSize = imgSize;

        ViewGroup.LayoutParams layoutParams = portrait.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(getContext(),imgSize);
        layoutParams.height = DensityUtils.dpToPx(getContext(),imgSize);
        portrait.setLayoutParams( layoutParams );
    }

    /**
     * Loads a drawable resource cropped to a circle, with red_packet_default_avatar shown until it
     * is ready; portraitUrl is left unchanged.
     */
    public void setPortraitResId( int resId ) {
        Glide.with(portrait).load(resId).apply( com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()) ).placeholder(com.drabenix.magicbox.R.drawable.red_packet_default_avatar).into(portrait );
    }

    /**
     * Stores the URL and reloads the portrait cropped to a circle, with defaultavatar01 shown
     * during the load.
     */
    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;

        Glide.with(portrait).load(portraitUrl).apply( com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()) ).placeholder(com.drabenix.magicbox.R.drawable.defaultavatar01).into(portrait );

    }

    /**
     * Stores the raw level and redraws the frame at once, applying the cap and fallbacks of
     * setUpAvatarStroke.
     */
    public void setVip(int vip) {
        this.vip = vip;
        setUpAvatarStroke(vip);
    }
}
