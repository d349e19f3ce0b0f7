/*
 * Lists caught entities as rows that show an icon and a plain numeric count. It has the same
 * structure as the caught-monster list, but the label comes from the count value instead of the
 * soul value. setEntities swaps in a new list and redraws everything. Binding, sizing and
 * inflation all read that one list.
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

public class CatchedWeaponsAdapter extends RecyclerView.Adapter<CatchedWeaponsAdapter.Holder> {

    private final Context context;
    /**
     * Empty until setEntities is called, so the list starts with no rows.
     */
    private List<CatchedEntity> entities = new ArrayList<>();

    public CatchedWeaponsAdapter(Context context) {
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvMonsterCount)
        TextView tvMonsterCount;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CatchedEntity entity = entities.get(position);
        GlideRequests.with(holder.ivIcon).load(entity.getIcon()).into(holder.ivIcon);
        // Appending an empty string turns the number into text, so 5 shows as "5". A bare int
        // passed to setText would be taken as a string resource id.
        holder.tvMonsterCount.setText(entity.getCount() + "");
    }

    public void setEntities(List<CatchedEntity> entities) {
        // The list is stored by reference and every row is rebound; null would break getItemCount.
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attaching is left to RecyclerView, while the parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_catched_weapons, parent,
                false);
        return new Holder(view);
    }
}
