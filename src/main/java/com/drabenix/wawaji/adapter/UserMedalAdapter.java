/*
 * Shows medals in a RecyclerView, each row being an icon loaded with Glide and a name. Callers
 * replace the whole list with setMedals, which triggers a full rebind. onCreateViewHolder inflates
 * item_user_medal, Holder binds its two views through ButterKnife, and onBindViewHolder then fills
 * them.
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
import com.drabenix.wawaji.network.response.MedalInfoResp;
import com.drabenix.wawaji.utils.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class UserMedalAdapter extends RecyclerView.Adapter<UserMedalAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before setMedals is called; setMedals must not pass null,
     * or getItemCount will throw.
     */
    private List<MedalInfoResp.LockMedalBean> medals = new ArrayList<>();
    private String lockState = "";

    public UserMedalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MedalInfoResp.LockMedalBean medal = this.medals.get(position);
        // A lockState of "unLock" loads the disabled image; any other value, including the initial
        // empty string, loads the cover image.
        if ("unLock".equals(lockState)) {
            GlideApp.with(context).load(medal.getDisableimg()).into(holder.ivMedalIcon);
        } else {
            GlideApp.with(context).load(medal.getCoverimg()).into(holder.ivMedalIcon);
        }
        holder.tvMedalName.setText(medal.getName());
    }

    public void setMedals(List<MedalInfoResp.LockMedalBean> medals) {
        // Keeps the caller's list as given and redraws every row, with no per-item change
        // animations.
        this.medals = medals;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.medals.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_medal, parent, false);
        return new Holder(view);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivMedalIcon)
        ImageView ivMedalIcon;//img
        @BindView(R.id.tvMedalName)
        TextView tvMedalName;//文本

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
