/*
 * Keeps a list of watching users the same way GoldCoinWatcherAdapter does, but with its own row
 * layout: each UserBean is set through data binding and the framed avatar is filled in by hand.
 * The list reference passed in is kept and changed directly. addWatcher and removeWatcher send
 * single-row notifications, while addWatchers and refreshSelfVip redraw everything. The view
 * holder finds the avatar view once, when it is created, so each bind reuses it instead of
 * searching the row. A click looks up the row's live position and the listener present when the
 * click happens.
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

public class MagicBallWatcherAdapter extends RecyclerView.Adapter<MagicBallWatcherAdapter.MagicBallWatcherViewHolder> {
   private final Context context;
   private MagicBallWatcherAdapter.MagicBallWatcherClickListener listener;
   private final List<UserBean> watchers;

   public MagicBallWatcherAdapter(Context context, List<UserBean> watchers) {
      // Null becomes an empty list; a non-null list is shared with the caller, not copied.
      this.watchers = (List<UserBean>)(watchers == null ? new ArrayList() : watchers);
      this.context = context;
   }

   @Override
   public void onBindViewHolder(MagicBallWatcherViewHolder holder, int position) {
      ViewDataBinding binding = holder.binding;
      binding.setVariable(7, watchers.get(position));
      // Applies the bound UserBean immediately, so a recycled row does not briefly keep its
      // previous user's values.
      binding.executePendingBindings();
      holder.portraitView.setPortraitUrl(watchers.get(position).getAvatar());
      holder.portraitView.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_watcher_avatar);
      holder.portraitView.setVip(watchers.get(position).getVip());
      holder.portraitView.setImgSize(31);
      binding.getRoot().setOnClickListener(view -> {
         int current = holder.getAdapterPosition();
         // the list may have shrunk since this row was bound
         if (current == RecyclerView.NO_POSITION || current >= watchers.size()) {
            return;
         }
         // The listener is read when the click happens, so one set after binding still receives
         // it.
         MagicBallWatcherClickListener clickListener = listener;
         if (clickListener != null) {
            clickListener.onWatcherClick(watchers.get(current));
         }
      });
   }

   /**
    * Duplicate ids are skipped; a new user goes last, and only that index is announced.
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
    * Stops at the first id match; the rows after it shift up by one, which is why clicks use the
    * live position.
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
    * No id check here, and the whole list is redrawn.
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
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      List<UserBean> list = watchers;
      return list == null ? 0 : list.size();
   }

   @Override
   public MagicBallWatcherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_magic_ball_game_watcher,
            parent, false);
      return new MagicBallWatcherViewHolder(binding);
   }

   public void setOnWatcherClickListener(MagicBallWatcherClickListener listener) {
      this.listener = listener;
   }

   public interface MagicBallWatcherClickListener {
      void onWatcherClick(UserBean user);
   }

   public static class MagicBallWatcherViewHolder extends RecyclerView.ViewHolder {
      private final ViewDataBinding binding;
      private final ImageWithFrameView portraitView;

      public MagicBallWatcherViewHolder(ViewDataBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         // Found once per holder and reused by every later bind of that row.
         this.portraitView = (ImageWithFrameView)binding.getRoot().findViewById(R.id.portrait);
      }
   }
}
