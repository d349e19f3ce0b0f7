/*
 * Shows the prizes of one egg type as a vertical list. newInstance stores the doll list and egg
 * type in the arguments, and initViews reads them back to either show the empty tip or build a
 * DetailAdapter. The adapter flattens the dolls into DetailItem rows, a title row per doll
 * followed by its description images, and picks a holder class by each row's viewType. Title rows
 * show an egg picture chosen from the eggType field plus the doll name, and image rows load their
 * URL with Glide.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;

public class EggAwardDetailWithPicFragment extends BaseBindingFragment {

    @BindView(R.id.rv_doll_desc)
    RecyclerView rvDollDesc;
    @BindView(R.id.image_tip)
    RelativeLayout imageTip;
    private EggMachineBean.EggType eggType;

    public static EggAwardDetailWithPicFragment newInstance(ArrayList<DollBean> dollBeanList, EggMachineBean.EggType eggType) {
        EggAwardDetailWithPicFragment fragment = new EggAwardDetailWithPicFragment();
        // With a null list no arguments are set at all, so the egg type is dropped too and
        // initViews returns before touching any view, leaving the tip hidden.
        if (dollBeanList != null) {
            Bundle args = new Bundle();
            args.putSerializable("dollList", dollBeanList);
            args.putSerializable("eggType", eggType);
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
        if (getArguments() == null) {
            return;
        }
        // Both values are read back with the keys newInstance wrote; eggType is kept in a field
        // because onBindViewHolder reads it for every title row.
        List<DollBean> dollBeans = (List<DollBean>) getArguments().getSerializable("dollList");
        eggType = (EggMachineBean.EggType) getArguments().getSerializable("eggType");
        LogUtils.logDebugWithTag("WaDetailDescImgs", dollBeans != null ? dollBeans.toString() : "");
        // An empty or missing list shows the image_tip layout and leaves the RecyclerView without
        // an adapter.
        if (dollBeans == null || dollBeans.isEmpty()) {
            imageTip.setVisibility(View.VISIBLE);
            return;
        }
        DetailAdapter adapter = new DetailAdapter(dollBeans);
        rvDollDesc.setLayoutManager(new LinearLayoutManager(WaApplication.getInstance(), RecyclerView.VERTICAL, false));
        rvDollDesc.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<DetailItem> items;

        public DetailAdapter(List<DollBean> dollBeans) {
            // A null list returns before items is assigned, leaving the field null.
            if (dollBeans == null) {
                return;
            }
            // Each doll gets a title row, followed by one row per description image
            List<DetailItem> items = new ArrayList<>();
            // Example: doll A with two image URLs and doll B with a null or empty list give four
            // rows: title A, image, image, title B.
            for (DollBean bean : dollBeans) {
                if (bean.getDescimgs() != null && !bean.getDescimgs().isEmpty()) {
                    items.add(new DetailItem(0, null, bean.getName()));
                    for (String url : bean.getDescimgs()) {
                        items.add(new DetailItem(1, url, null));
                    }
                } else {
                    // A doll without images still gets its title row, just with no image rows
                    // after it.
                    items.add(new DetailItem(0, null, bean.getName()));
                }
            }
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A negative position is reported as a title row instead of indexing the list.
            if (position < 0) {
                return 0;
            }
            return items.get(position).viewType;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The branch follows getItemViewType, which is the same value onCreateViewHolder used
            // to build this holder, so the casts below match.
            if (getItemViewType(position) == 0) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // The egg picture depends on the fragment's eggType, not on the doll, so every
                // title row shows the same egg; types not listed fall to the white egg picture.
                switch (eggType) {
                    case BLACK:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.blackegg_details);
                        break;
                    case GOLD:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.goldegg_details);
                        break;
                    case GRAY:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.silveregg_details);
                        break;
                    case RED:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.redegg_details);
                        break;
                    default:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.whiteegg_details);
                        break;
                }
                titleViewHolder.tvName.setText(items.get(position).title);
            } else {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // Glide is bound to the image view, so a recycled holder has its earlier load
                // replaced by this URL.
                GlideRequests
                        .with(imageViewHolder.image)
                        .load(items.get(position).imageUrl)
                        .into(imageViewHolder.image);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 inflates the title layout and any other value the image layout; parent
            // supplies layout params only, the view is not attached.
            if (viewType == 0) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_detail_title, parent, false);
                return new TitleViewHolder(view);
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_egg_detail_pics, parent, false);
                return new ImageViewHolder(view);
            }
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_doll_desc)
        ImageView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_egg)
        ImageView ivEgg;
        @BindView(R.id.tv_name)
        TextView tvName;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One flattened row: title rows carry only title and image rows only imageUrl, with the other
     * field left null.
     */
    public static class DetailItem {

        public DetailItem(int viewType, String imageUrl, String title) {
            this.viewType = viewType;
            this.imageUrl = imageUrl;
            this.title = title;
        }

        // 0 for a title row, 1 for an image row
        public int viewType;
        public String imageUrl;
        public String title;
    }

}
