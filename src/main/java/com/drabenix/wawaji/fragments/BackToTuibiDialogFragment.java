/*
 * Shows a dialog for a held room: the cover image, a title, the elapsed or remaining time, and a
 * maintenance notice. newInstance serializes the room into the arguments, and initViews reads it
 * back; onCreateView calls initViews after binding the views. While the fragment is resumed, a
 * ThreadPool task calls fetchRoomInfo, and each OK response refreshes the time and maintenance
 * state through updateBajiTime on the main thread. The cancel button posts a cancel request and
 * dismisses the dialog. The enter button either hands the fragment to an OnEnterListener or opens
 * TuibiRoomActivity.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.BajiRoomInfoResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserStore;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BackToTuibiDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title0)
    TextView tvTitle;

    @BindView(R.id.cover)
    ImageView cover;

    @BindView(R.id.tv_baji_time)
    TextView tvBajiTime;

    @BindView(R.id.enter_room)
    View enterRoom;

    @BindView(R.id.tip_maintance)
    View tipMaintaince;

    @BindView(R.id.cancel_baji)
    TextView cancelBaji;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Selects the title, the time limit and how the enter button behaves. A value of 0 shows
     * elapsed minutes; any other value shows remaining minutes.
     */
    private int type = 0;
    private boolean showClose = false;
    /**
     * Holds the currently scheduled poll, or null when no poll is running.
     */
    private ThreadPool.SimpleTask refreshTask;

    /**
     * Starts as an empty bean until initViews replaces it with the bean parsed from the arguments;
     * close and enterTuibiRoom read its id.
     */
    BajiRoomInfoResp.BajiRoomInfoBean roomInfo = new BajiRoomInfoResp.BajiRoomInfoBean();

    public static BackToTuibiDialogFragment newInstance(BajiRoomInfoResp.BajiRoomInfoBean room) {
        BackToTuibiDialogFragment fragment = new BackToTuibiDialogFragment();
        Bundle args = new Bundle();
        // The room goes in as a Gson JSON string under "roomBean", the same key initViews parses
        // back.
        args.putString("roomBean", new com.google.gson.Gson().toJson(room));
        args.putInt("type", 0);
        args.putBoolean("show_close", true);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateBajiTime(BajiRoomInfoResp.BajiRoomInfoBean roomInfoBean) {
        // A null room from the server response shows the ended text and relabels the cancel
        // button.
        if (roomInfoBean == null) {
            tvBajiTime.setText("霸机已结束");
            cancelBaji.setText("关闭");
            return;
        }

        // A start time of 0 means the hold has not begun.
        boolean started = roomInfoBean.getOccupy().getStartTime() != 0;
        // Minutes use integer division, so a start time 330000 ms ago gives 330000 / 1000 / 60 = 5
        // minutes.
        tvBajiTime.setText(started ?
                "已保护" + (System.currentTimeMillis() - roomInfoBean.getOccupy().getStartTime()) / 1000 / 60 +
                        "分钟" : "霸机中");

        // Entry is disabled while maintenance is reported and enabled again once it ends.
        if (roomInfoBean.getMaintained() != 0) {
            enterRoom.setEnabled(false);
            tipMaintaince.setVisibility(View.VISIBLE);
        } else {
            enterRoom.setEnabled(true);
            tipMaintaince.setVisibility(View.GONE);
        }
    }

    private void fetchRoomInfo() {
        // The request body carries only the user's token.
        JSONObject json = JsonUtils.toJsonObject(new String[]{"token"}, new Object[]{UserStore.getToken()});
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json.toString());
        ApiRepository.getService().getBajiRoomInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BajiRoomInfoResp>() {
                    @Override
                    public void onNext(BajiRoomInfoResp infoResp) {
                        // A response that is not OK is ignored, so the previous display stays.
                        if (infoResp.isOk()) {
                            updateBajiTime(infoResp.getRoom());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription through addSubscription hands it to the
                        // base fragment's tracking.
                        addSubscription(d);
                    }
                });
    }

    @Override
    protected void initViews() {
        // Without arguments, no view is filled in and roomInfo stays the empty default.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
            // The close icon defaults to visible when the flag is absent.
            this.showClose = getArguments().getBoolean("show_close", true);
            tvTitle.setText(type == 0 ? "上机中意外退出" : "故障机器已修复");
            ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
            cancelBaji.setText("放弃房间");

            // Baji time limit in milliseconds
            int limitTime;
            if (type == 0) {
                limitTime = 20 * 60 * 1000;
            } else {
                limitTime = 10 * 60 * 1000;
            }

            // Replaces the default roomInfo; every later read of the room id depends on this.
            roomInfo = new com.google.gson.Gson().fromJson(getArguments().getString("roomBean"),
                    BajiRoomInfoResp.BajiRoomInfoBean.class);

            Glide.with(cover)
                    .load(roomInfo.getDoll().getCoverimg())
                    .into(cover);

            boolean started = roomInfo.getOccupy().getStartTime() != 0;
            if (!started) {
                tvBajiTime.setText("霸机中");
            } else if (type == 0) {
                tvBajiTime.setText("已保护" +
                        (System.currentTimeMillis() - roomInfo.getOccupy().getStartTime()) / 1000 / 60 +
                        "分钟");
            } else {
                // With a 10-minute limit and 240000 ms elapsed, remaining is 360000 ms, which
                // becomes 360 s and then 6 minutes. A negative remaining value yields negative
                // minutes.
                long remaining = limitTime - (System.currentTimeMillis() - roomInfo.getOccupy().getStartTime());
                tvBajiTime.setText("霸机时间剩余" + (int) (remaining / 1000) / 60 + "分");
            }

            // Only type 0 checks maintenance at setup; otherwise the views keep their layout state
            // until a poll updates them.
            if ((type == 0) && (roomInfo.getMaintained() != 0)) {
                enterRoom.setEnabled(false);
                tipMaintaince.setVisibility(View.VISIBLE);
            }
        }
    }

    private OnEnterListener listener;

    @OnClick(R.id.cancel_baji)
    void close() {
        // Sends the token and the room id from roomInfo.
        JSONObject json = JsonUtils.toJsonObject(new String[]{"token", "room_id"}, new Object[]{UserStore.getToken(), roomInfo.get_id()});
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json.toString());
        ApiRepository.getService().cancelOccupyRoom(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse o) {
                        // Dismisses on any response reaching onNext, without checking isOk.
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });

    }

    @OnClick(R.id.enter_room)
    void enterRoom() {
        // The listener takes over only for type 1; every other case opens the room directly.
        if (type == 1 && listener != null) {
            listener.onEnter(this);
        } else {
            enterTuibiRoom();
        }
    }

    public void enterTuibiRoom() {
        // Only the id is set on the RoomBean passed to the activity.
        RoomBean room = new RoomBean();
        room.set_id(roomInfo.get_id());
        Intent intent = new Intent(getContext(), TuibiRoomActivity.class);
        intent.putExtra("roomBean", room);
        startActivity(intent);
        dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_back_to_tuibi, container, false);
        ButterKnife.bind(this, root);
        // A ColorDrawable of 0 makes the window background fully transparent.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Swallow the back key so the dialog can't be dismissed with it
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Other keys return false and are handled normally.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // initViews must run after ButterKnife.bind, because it writes to the bound views.
        initViews();
        hideSystemUi();
        adjustWindowPadding();
        return root;
    }

    @Override
    public void onPause() {
        // Polling stops when the fragment pauses, so no fetch runs while it is in the background.
        stopPolling();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPolling();
    }

    private void startPolling() {
        // Cancels any existing task first, so repeated onResume calls never leave two polls
        // running.
        stopPolling();
        refreshTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                BackToTuibiDialogFragment.this.fetchRoomInfo();
                return null;
            }
        };
        // The first fetch comes 10 seconds after scheduling and then one follows every 60 seconds.
        ThreadPool.scheduleAtFixedRate(10,
                refreshTask, 10L, 60L, TimeUnit.SECONDS);
    }

    private void stopPolling() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    public interface OnEnterListener {
        void onEnter(BackToTuibiDialogFragment fragment);
    }

    public void setListener(OnEnterListener listener) {
        this.listener = listener;
    }
}
