/*
 * Lucky-table cell view that inflates its own layout and implements LuckyTableItem. setContent
 * loads the image URL with Glide and shows the text, and setFocus shows or hides the overlay that
 * marks the highlighted cell.
 */
package com.drabenix.wawaji.widget.luckytable;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.glide.GlideRequests;

public class LuckyTableItemView extends FrameLayout implements LuckyTableItem {

    private View overlay;

    private ImageView image;

    private TextView desc;

    public LuckyTableItemView(Context context) {
        this(context, null);
    }

    public LuckyTableItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyTableItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_lucky_table_item, this);

        overlay = findViewById(R.id.overlay);
        image = findViewById(com.drabenix.magicbox.R.id.image);
        desc = findViewById(R.id.desc);
    }

    @Override
    public void setContent(String image, String desc) {
        // Empty or null values are skipped without hiding anything, so a cell keeps whatever image
        // or text it showed before.
        if (!TextUtils.isEmpty(image)) {
            this.image.setVisibility(VISIBLE);
            GlideRequests.with(this.image)
                    .load(image)
                    .into(this.image);
        }
        if (!TextUtils.isEmpty(desc)) {
            this.desc.setVisibility(VISIBLE);
            this.desc.setText(desc);
        }
    }

    @Override
    public void setFocus(boolean focus) {
        // The null guard lets a layout without an overlay view still work; focus then has no
        // visible effect.
        if (overlay != null) {
            overlay.setVisibility(focus ? VISIBLE : GONE);
        }
    }
}
