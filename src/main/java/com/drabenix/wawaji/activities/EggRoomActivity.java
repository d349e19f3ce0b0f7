/*
 * Hosts a live egg-machine room, shown through RoomLiveEggTempFragment, for the EggMachineBean
 * passed in the intent. onCreate records screen info, sets video player options, registers a
 * connectivity receiver and adds the fragment. When no network reports a connected state, the
 * receiver posts a NetworkUnavailableEvent on EventBus. The main-thread subscriber then pauses the
 * fragment, releases its background music and shows a dialog that finishes the activity. The back
 * key and returning from a long pause both check the fragment's machineRunning flag, so a running
 * machine is never left silently.
 */
package com.drabenix.wawaji.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.RoomLiveEggTempFragment;
import com.drabenix.wawaji.fragments.TipDialogFragment;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.utils.ActivityHelper;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.NetworkUnavailableEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EggRoomActivity extends BaseActivity {
   /**
    * Set in registerNetworkReceiver and unregistered in onDestroy.
    */
   BroadcastReceiver networkReceiver;
   private RoomLiveEggTempFragment roomFragment;
   public EggMachineBean room;
   /**
    * Zero means the activity has not been paused yet, so the first onResume skips the timeout
    * check.
    */
   private long lastPauseTime = 0L;

   /**
    * The room goes in under "roomBean", the key onCreate reads; the extra must be serializable.
    */
   public static void start(Context context, EggMachineBean room) {
      Intent intent = new Intent(context, EggRoomActivity.class);
      intent.putExtra("roomBean", room);
      context.startActivity(intent);
   }

   /**
    * Any of the three Wi-Fi or connectivity broadcasts triggers a full check of every network.
    */
   private void registerNetworkReceiver() {
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
      filter.addAction("android.net.wifi.STATE_CHANGE");
      filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      BroadcastReceiver receiver = new NetworkReceiver();
      this.networkReceiver = receiver;
      this.registerReceiver(receiver, filter);
   }

   /**
    * In try mode, leaving needs no confirmation and finishes directly; otherwise the tip dialog is
    * shown instead of leaving.
    */
   private void showExitTip() {
      RoomLiveEggTempFragment fragment = this.roomFragment;
      if (fragment != null && fragment.tryMode) {
         this.finish();
      } else {
         TipDialogFragment.newEmptyInstance().show(this.getSupportFragmentManager(), "TipDialogFragment");
      }
   }

   /**
    * Safe to call from onDestroy in every case, because onCreate registers the receiver before it
    * checks the room, including when it then finishes early.
    */
   private void unregisterNetworkReceiver() {
      this.unregisterReceiver(this.networkReceiver);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_egg_room;
   }

   @Override
   protected boolean isEventBusEnabled() {
      return true;
   }

   @Override
   protected void setNavigationBarColor() {}

   @Override
   protected boolean isStatusBarTransparent() {
      return false;
   }

   @Override
   public void finish() {
      LogUtils.logDebugWithTag("TuibiRoomActivity", "finish: ");
      super.finish();
   }

   @Override
   public void onBackPressed() {
      RoomLiveEggTempFragment fragment = this.roomFragment;
      // Only while the machine is running does back go to the exit tip; otherwise the default back
      // handling applies.
      if (fragment != null && fragment.machineRunning) {
         this.showExitTip();
      } else {
         super.onBackPressed();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityHelper.register(this);
      WaApplication.getInstance().saveScreenInfo(this.getWindowManager().getDefaultDisplay());
      // Player options and the render type are set on the shared player manager before the
      // fragment that plays the stream is added.
      VideoOptionModel option = new VideoOptionModel(4, "start-on-prepared", 0);
      List<VideoOptionModel> options = new ArrayList<>();
      options.add(option);
      com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setOptionModelList(options);
      GSYVideoType.setRenderType(2);
      this.registerNetworkReceiver();
      this.room = (EggMachineBean)this.getIntent().getSerializableExtra("roomBean");
      this.getIntent().getIntExtra("from", 0);
      // A missing room shows a toast and finishes, so roomFragment stays null; every later use of
      // it checks for null first.
      if (this.room == null) {
         ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
         this.finish();
      } else {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         RoomLiveEggTempFragment fragment = RoomLiveEggTempFragment.newInstance(this.room);
         this.roomFragment = fragment;
         transaction.add(R.id.frame, fragment);
         transaction.commit();
      }
   }

   @Override
   protected void onDestroy() {
      this.unregisterNetworkReceiver();
      super.onDestroy();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onNetworkUnavaiable(NetworkUnavailableEvent event) {
      RoomLiveEggTempFragment fragment = this.roomFragment;
      if (fragment != null) {
         fragment.pauseAll();
         this.roomFragment.releaseBgMusic();
      }

      this.getContext();
      DialogUtils.showMessageDialog(this, "房间连接失败", false, "确定", (di, i) -> finish());
   }

   @Override
   protected void onPause() {
      // Stored so that onResume can measure how long the activity was away.
      this.lastPauseTime = System.currentTimeMillis();
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Returning after more than two seconds away while the machine runs ends the session
      if (this.lastPauseTime != 0L && System.currentTimeMillis() - this.lastPauseTime > 2000L) {
         RoomLiveEggTempFragment fragment = this.roomFragment;
         if (fragment != null && fragment.machineRunning) {
            this.roomFragment.pauseAll();
            this.getContext();
            DialogUtils.showMessageDialog(this, "房间连接失败", false, "确定", (di, i) -> finish());
         }
      }
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // Full-screen flags are reapplied on every focus change, not only when focus is gained.
      this.setFullScreenFlags();
      if (hasFocus) {
         this.getWindow().addFlags(128);
      }

   }

   // Posts an event when no network reports a connected state
   public class NetworkReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         // connected starts false, so a missing ConnectivityManager also counts as offline and
         // posts the event.
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
         boolean connected = false;
         if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            NetworkInfo.State state = null;

            int i;
            // The loop stops at the first CONNECTED network; one connected network is enough to
            // post nothing.
            for(i = 0; i < networkInfos.length; ++i) {
               state = networkInfos[i].getState();
               if (NetworkInfo.State.CONNECTED == state) {
                  connected = true;
                  break;
               }
            }
         }

         // Posts on every broadcast that finds no connection, so several broadcasts in a row
         // produce several events.
         if (!connected) {
            EventBus.getDefault().post(new NetworkUnavailableEvent());
         }

      }
   }
}
