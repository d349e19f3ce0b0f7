/*
 * Shows a circular icon together with a text caption, both set from XML attributes. The
 * constructor reads the attributes, inflates the layout and then applies the values through the
 * public setters, which later calls also use.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.drabenix.magicbox.R;

public class ImageWithName extends ConstraintLayout {

    private ImageView icon;

    private TextView descView;

    private String desc;
    private int src;

    public ImageWithName(Context context) {
        this(context, null);
    }

    public ImageWithName(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWithName(Context context, AttributeSet attrs, int defStyleAttr) {
       super( context, attrs, defStyleAttr);
        // The attributes are read first because initView passes src and desc to the setters.
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_with_name, this, false);
        addView(view);
        icon = view.findViewById(R.id.ivIcon);
        descView = view.findViewById(R.id.tvDesc);

        // The setters run only after icon and descView are found, since both setters use those
        // views.
        setSrc(src);
        setDesc(desc);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, com.drabenix.magicbox.R.styleable.ImageWithName);

        // Attributes are read by index: 1 holds the image resource, or -1 when it is missing, and
        // 0 holds the caption.
        src = ta.getResourceId(1, -1);
        desc = ta.getString(0);
        ta.recycle();
    }

    public void setDesc(String desc) {
        this.desc = desc;
        this.descView.setText(desc);
    }

    public void setSrc(int src) {

        this.src = src;

        // Glide crops the image to a circle and shows defaultavatar while it loads.
        Glide.with(icon).load(src).apply( com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()) ).placeholder(R.drawable.defaultavatar).into(icon );
    }
}
