/*
 * Shows a vertical list of images from URLs passed through the fragment arguments, or a tip view
 * when there are none. newInstance stores a copy of the URLs, and initViews reads them back and,
 * if any exist, attaches a PicAdapter to the recycler view. Each row inflates its own layout and
 * its ViewHolder binds the image view. onBindViewHolder then loads the URL for that position into
 * that image view.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;

public class WaDetailWithPicFragment extends BaseBindingFragment {
    @BindView(R.id.rv_doll_desc)
    RecyclerView rvDollDesc;
    @BindView(R.id.image_tip)
    RelativeLayout imageTip;
    private LinearLayoutManager layoutManager;

    /**
     * A null list leaves the fragment with no arguments at all; initViews treats that like an
     * empty list and shows the tip.
     */
    public static WaDetailWithPicFragment newInstance(List<String> urls) {
        WaDetailWithPicFragment fragment = new WaDetailWithPicFragment();
        if (urls != null) {
            Bundle args = new Bundle();
            // Copied into an ArrayList because the Bundle stores string lists as that type; later
            // changes to the caller's list do not reach the fragment.
            args.putStringArrayList("url", new ArrayList<>(urls));
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wa_detail_with_pics;
    }

    @Override
    protected void initViews() {
        ArrayList<String> urls = null;
        if (getArguments() != null) {
            urls = getArguments().getStringArrayList("url");
        }

        LogUtils.logDebugWithTag("WaDetailDescImgs", urls != null ? urls.toString() : "");
        // A missing list and an empty list both fall through to the tip; otherwise the tip keeps
        // the visibility set in the layout.
        if (urls != null && !urls.isEmpty()) {
            RecyclerView.Adapter adapter = new PicAdapter(urls);

            layoutManager = new LinearLayoutManager(WaApplication.getInstance());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDollDesc.setLayoutManager(layoutManager);
            rvDollDesc.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            imageTip.setVisibility(View.VISIBLE);
        }
    }

    class PicAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * The adapter keeps its own copy of the URLs, and each adapter position indexes this list.
         */
        private List<String> urls = new ArrayList<>();

        public PicAdapter(List<String> urls) {
            this.urls.addAll(urls);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            //加载图片
            String url = urls.get(position);
            GlideRequests.with(WaDetailWithPicFragment.this)
                    .load(url)
                    .into(holder.image);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent but not attached, so the recycler view can add the row
            // itself.
            View v = getLayoutInflater().inflate(R.layout.item_doll_detail_pics, parent, false);
            return new ViewHolder(v);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_doll_desc)
        ImageView image;

        /**
         * Binding in the constructor means image is set before onBindViewHolder loads a picture
         * into it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
