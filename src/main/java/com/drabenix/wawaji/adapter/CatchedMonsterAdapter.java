/*
 * Shows a list of caught entities in a RecyclerView, one row per entry with its icon and an "x"
 * count built from the soul value. Callers replace the whole list through setEntities, which
 * redraws every row. The item count, binding by position and row inflation all read that same list
 * field.
 */
package com.drabenix.wawaji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.entity.CatchedEntity;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;

public class CatchedMonsterAdapter extends RecyclerView.Adapter<CatchedMonsterAdapter.Holder> {

    private final Context context;
    /**
     * Starts empty so getItemCount returns 0 until a list is set.
     */
    private List<CatchedEntity> entities = new ArrayList<>();

    public CatchedMonsterAdapter(Context context) {
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public Holder(View view) {
            super(view);
            // Fills the annotated fields below through the generated view binding, so they are
            // usable as soon as the holder exists.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvCount)
        TextView tvCount;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CatchedEntity entity = entities.get(position);
        GlideRequests.with(holder.ivIcon).load(entity.getIcon()).into(holder.ivIcon);
        // For a soul value of 3 the label reads x3.
        holder.tvCount.setText("x" + entity.getSoul());
    }

    public void setEntities(List<CatchedEntity> entities) {
        // The list is kept by reference, not copied, so later changes to it show only after
        // another notify call. A null list would make getItemCount throw.
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent for layout params but does not attach, because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_catched_monster, parent, false);
        return new Holder(view);
    }
}
