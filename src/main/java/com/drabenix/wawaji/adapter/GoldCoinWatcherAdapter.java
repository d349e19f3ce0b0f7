/*
 * Shows a list of watching users in a RecyclerView, one data-bound row each, with a framed avatar,
 * a VIP mark and a click callback. The adapter holds the list passed in, or a new empty one, and
 * edits it in place. addWatcher and removeWatcher change one row and send item-level
 * notifications, while addWatchers and refreshSelfVip redraw every row. A click looks up the row's
 * current position and the listener set at that moment, so callers may set the listener before or
 * after rows are bound.
 */
package com.drabenix.wawaji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.ImageWithFrameView;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinWatcherAdapter extends RecyclerView.Adapter<GoldCoinWatcherAdapter.GoldCoinWatcherViewHolder> {
   private final Context context;
   private GoldCoinWatcherAdapter.GoldCoinWatcherClickListener listener = null;
   private final List<UserBean> watchers;

   public GoldCoinWatcherAdapter(Context context, List<UserBean> watchers) {
      // A null argument becomes an empty list; otherwise the caller's own list is kept, so later
      // adds and removals here change it too.
      this.watchers = (List<UserBean>)(watchers == null ? new ArrayList() : watchers);
      this.context = context;
   }

   @Override
   public void onBindViewHolder(GoldCoinWatcherViewHolder holder, int position) {
      ViewDataBinding binding = holder.binding;
      binding.setVariable(7, watchers.get(position));
      ImageWithFrameView portraitView = (ImageWithFrameView) holder.itemView.findViewById(R.id.portrait);
      portraitView.setPortraitUrl(watchers.get(position).getAvatar());
      portraitView.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_watcher_avatar);
      portraitView.setVip(watchers.get(position).getVip());
      portraitView.setImgSize(31);
      // Flushes the binding now, so a recycled row shows the new user in this frame instead of the
      // previous one.
      binding.executePendingBindings();
      binding.getRoot().setOnClickListener(view -> {
         // the list may have shrunk since this row was bound
         int current = holder.getAdapterPosition();
         if (current == RecyclerView.NO_POSITION || current >= watchers.size()) {
            return;
         }
         GoldCoinWatcherClickListener clickListener = listener;
         if (clickListener != null) {
            clickListener.onWatcherClick(watchers.get(current));
         }
      });
   }

   /**
    * Ignores a user whose id is already listed; otherwise appends and notifies only the new last
    * index, e.g. a list of 3 users inserts at index 3.
    */
   public void addWatcher(UserBean user) {
      for (UserBean watcher : watchers) {
         if (watcher.get_id().equals(user.get_id())) {
            return;
         }
      }
      watchers.add(user);
      notifyItemInserted(watchers.size() - 1);
   }

   /**
    * Removes only the first row with a matching id and notifies that index; an unknown id changes
    * nothing.
    */
   public void removeWatcher(String userId) {
      for (int i = 0; i < watchers.size(); i++) {
         if (watchers.get(i).get_id().equals(userId)) {
            watchers.remove(i);
            notifyItemRemoved(i);
            break;
         }
      }
   }

   /**
    * Appends all the given users without the id check that addWatcher makes, then redraws every
    * row; a null list is ignored.
    */
   public void addWatchers(List<UserBean> users) {
      if (users != null) {
         watchers.addAll(users);
         notifyDataSetChanged();
      }
   }

   // refreshes the current user's vip level in the list
   public void refreshSelfVip() {
      for (UserBean watcher : watchers) {
         if (watcher.get_id().equals(UserStore.getId())) {
            watcher.setVip(UserStore.getVip());
            break;
         }
      }
      // Runs even when the current user is not in the list.
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      List<UserBean> list = watchers;
      return list == null ? 0 : list.size();
   }

   @Override
   public GoldCoinWatcherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.item_gold_coin_legend_watcher, parent, false);
      return new GoldCoinWatcherViewHolder(binding);
   }

   public void setOnWatcherClickListener(GoldCoinWatcherClickListener listener) {
      this.listener = listener;
   }

   public static class GoldCoinWatcherViewHolder extends RecyclerView.ViewHolder {
      private final ViewDataBinding binding;

      public GoldCoinWatcherViewHolder(ViewDataBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }

   public interface GoldCoinWatcherClickListener {
      void onWatcherClick(UserBean user);
   }
}
