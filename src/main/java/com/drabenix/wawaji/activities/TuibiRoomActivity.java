/*
 * Opens the coin pusher room from a RoomBean extra. onCreate rejects a missing room or id, then
 * asks room/info for the full room using the user's token. Only when that answer is good and the
 * activity is still alive does it add RoomLiveTuibiFragmentNew with that room. Any failure shows a
 * toast and finishes. The room field starts as the passed bean and is replaced by the server's
 * copy, so later readers see the full room.
 */
package com.drabenix.wawaji.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.RoomLiveTuibiFragmentNew;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Hosts the live coin pusher room (room type 1). Callers pass a "roomBean" that may hold only the
 * room id (the hold list and the come-back dialog do), so the room is loaded again through
 * room/info and the fragment gets the full room as its "bean" argument.
 */
public class TuibiRoomActivity extends BaseActivity {
    /**
     * Set once the server's room arrives; stays null until then, and stays null if the request
     * fails.
     */
    private RoomLiveTuibiFragmentNew roomFragment;
    /**
     * Public, and swapped from the intent's bean to the server's room in onNext.
     */
    public RoomBean room;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuibi_room;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag 128 is FLAG_KEEP_SCREEN_ON: the stream plays for the whole session.
        getWindow().addFlags(128);
        room = (RoomBean) getIntent().getSerializableExtra("roomBean");
        // Without an id there is nothing to ask room/info for, so the screen closes; the return
        // stops onCreate from sending the request after finish.
        if (room == null || room.get_id() == null) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
            finish();
            return;
        }
        // Runs the call on the io scheduler and delivers on the main thread, because onNext builds
        // and commits a fragment transaction.
        ApiRepository.getService().getRoomInfo(UserStore.getToken(), room.get_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomInfoResp>() {
                    @Override
                    public void onNext(RoomInfoResp resp) {
                        super.onNext(resp);
                        // The answer can arrive after the user has left; the commit to a finishing
                        // or destroyed activity's fragment manager is then skipped.
                        if (isDestroyed() || isFinishing()) return;
                        if (resp.isOk() && resp.getRoom() != null) {
                            room = resp.getRoom();
                            Bundle bundle = new Bundle();
                            // The fragment reads the room under "bean", not "roomBean".
                            bundle.putSerializable("bean", room);
                            roomFragment = new RoomLiveTuibiFragmentNew();
                            roomFragment.setArguments(bundle);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.frame, roomFragment);
                            transaction.commit();
                        } else {
                            // Both a not-ok answer and an ok answer without a room end here.
                            ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.room_not_existed));
                            finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to the base activity's addDisposable instead of being dropped.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Logs every close of this screen, whichever path above called it, before the normal finish.
     */
    @Override
    public void finish() {
        LogUtils.logDebugWithTag("TuibiRoomActivity", "finish: ");
        super.finish();
    }
}
