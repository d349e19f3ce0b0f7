/*
 * Holds the footer row of a RecyclerView list that shows the load-more state. The views are bound
 * once in the constructor, and then showLoadState switches between three looks: a spinner, a text
 * tip, or a full-size "no more" image block.
 */
package com.drabenix.wawaji.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.drabenix.magicbox.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private, not public, so the binding class in this package can assign it.
     */
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.load_more)
    public SpinKitView loadMore;
    @BindView(R.id.text_tip)
    public TextView text;
    @BindView(R.id.image_tip)
    public RelativeLayout image;
    @BindView(com.drabenix.magicbox.R.id.image)
    public ImageView ivNoMore;
    @BindView(R.id.tv_tip)
    public TextView tvTip;


    /**
     * The fields stay null until the bind call fills them from root, so showLoadState must not run
     * before construction ends.
     */
    public LoadMoreViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    /**
     * @param visible  是否显示加载动画
     * @param showTips 0 显示文字提示，1 显示无更多
     */
    public void showLoadState(boolean visible, int showTips) {
        // Loading state: the row wraps its content height (-1/-2 are MATCH_PARENT/WRAP_CONTENT),
        // only the spinner shows, and control falls through to hide the image block.
        if (visible) {
            ViewGroup.LayoutParams linear = new ViewGroup.LayoutParams(-1, -2);
            rootLayout.setLayoutParams(linear);
            loadMore.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        } else {
            // With showTips 0 the text tip replaces the spinner, and the shared tail below still
            // hides the image block.
            if (showTips == 0) {
                ViewGroup.LayoutParams linear = new ViewGroup.LayoutParams(-1, -2);
                rootLayout.setLayoutParams(linear);
                loadMore.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            } else if (showTips == 1) {
                // With showTips 1 the root fills its parent in both directions. It returns early
                // because the shared tail would otherwise hide the image just shown.
                ViewGroup.LayoutParams linear = new ViewGroup.LayoutParams(-1, -1);
                rootLayout.setLayoutParams(linear);
                loadMore.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                return;
            } else {
                // Any other showTips value leaves every view as it already was.
                return;
            }
        }

        image.setVisibility(View.GONE);
    }

}
