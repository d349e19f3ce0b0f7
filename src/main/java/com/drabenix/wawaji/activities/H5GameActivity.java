/*
 * Opens one H5 game in a full-screen web view. startGameWithCoins passes the link directly, after
 * checking that the balance covers the first round. startGame passes only the game id. afterCreate
 * loads the link when one came in the intent, and otherwise asks game/info for it and closes the
 * page if no usable link comes back. loadGame adds the user's token, app id, channel and uid to
 * the link before loading it.
 */
package com.drabenix.wawaji.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.H5GameInfoResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.H5GameWebView;

import io.reactivex.disposables.Disposable;

/**
 * Full-screen page of one H5 game. It is opened from the games list with the game's link and
 * starting price, or from a web page with the game id alone, in which case game/info gives the
 * link.
 */
public class H5GameActivity extends BaseActivity {

    H5GameWebView webGame;
    ImageView close;
    ImageView ivAvatar;
    ImageView ivBg;
    TextView tvUsername;
    TextView tvLipstickName;
    TextView tvInviteCode;
    ImageView ivLipstick;
    FrameLayout bgShare;

    /**
     * Used from places that may not be an activity, such as a web page callback.
     */
    public static void startGame(Context context, String gameId) {
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra("game_id", gameId);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The game is only opened when the balance covers its first round.
     */
    public static void startGameWithCoins(Activity activity, String link, String gameId, int startCoins) {
        // Example: 5 coins against a startCoins of 10 shows the balance toast, and the page does
        // not open.
        if (UserStore.getCoins() < startCoins) {
            ToastUtils.showShortToast(activity.getString(R.string.balance_not_enough));
            return;
        }
        Intent intent = new Intent(activity, H5GameActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("link", link);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_game;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        String link = getIntent().getStringExtra("link");
        // A link from the intent skips the game/info request entirely.
        if (!TextUtils.isEmpty(link)) {
            loadGame(link);
            return;
        }
        ApiRepository.getService().getGameInfo(UserStore.getToken(), getIntent().getStringExtra("game_id"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<H5GameInfoResp>() {
                    @Override
                    public void onNext(H5GameInfoResp resp) {
                        super.onNext(resp);
                        // All three conditions must hold: an ok reply, a game object and a
                        // non-empty link. Otherwise the server's message is shown, or the
                        // room-abnormal text when the message is empty, and the page closes.
                        if (resp.isOk() && resp.getGame() != null && !TextUtils.isEmpty(resp.getGame().getLink())) {
                            loadGame(resp.getGame().getLink());
                        } else {
                            ToastUtils.showShortToast(TextUtils.isEmpty(resp.getMessage()) ? getString(R.string.room_info_abnormal) : resp.getMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also closes the page, since there is nothing to load.
                        super.onError(e);
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * The parameters start with '&' when the link already has a query and with '?' otherwise.
     * Example: a link ending in "?x=1" becomes "...?x=1&token=…&appid=…".
     */
    private void loadGame(String link) {
        String url = link + (link.contains("?") ? "&" : "?")
                + "token=" + UserStore.getToken()
                + "&appid=" + getResources().getString(R.string.app_id) + "&appversion=2.1.0"
                + "&channel=" + AppPreferences.getChannel()
                + "&uid=" + UserStore.getId();
        webGame.loadUrl(url);
    }

    void onClose() {
        finish();
    }

    /**
     * The web view is destroyed before super.onDestroy, so the page stops running once the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (webGame != null) {
            webGame.destroy();
        }
        super.onDestroy();
    }
}
