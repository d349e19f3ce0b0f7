/*
 * Offers to reopen an arcade room for a game passed in the fragment arguments. initViews reads the
 * ROOM_ID string and a JSON-encoded ArcadeGameBean under GAME. If no game can be parsed, it
 * dismisses at once; otherwise it puts the game's name into descText. The resume handler starts
 * ArcadeRoomActivity with the stored id and game, then dismisses; cancel only dismisses.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drabenix.wawaji.databinding.DialogResumeArcadeGameBinding;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity;
import com.drabenix.wawaji.network.data.ArcadeGameBean;

import java.util.HashMap;

public final class ResumeArcadeGameDialog extends com.drabenix.wawaji.mvp.base.BaseMvpFragment<com.drabenix.wawaji.mvp.base.BasePresenter<?>, com.drabenix.wawaji.databinding.DialogResumeArcadeGameBinding> {
    /**
     * Null until initViews parses the GAME argument; if it is still null after initViews, the
     * dialog has already dismissed itself.
     */
    private com.drabenix.wawaji.network.data.ArcadeGameBean game;
    /**
     * Starts as "" and is only replaced by a non-null string, so getRoomId() never returns null.
     */
    private java.lang.String roomId = "";
    private java.util.HashMap _$_findViewCache;
    
    static {
        new Companion();
    }
    
    public final com.drabenix.wawaji.network.data.ArcadeGameBean getGame() {
        return game;
    }
    
    public final java.lang.String getRoomId() {
        return roomId;
    }
    
    @java.lang.Override()
    protected int getLayoutId() {
        return com.drabenix.magicbox.R.layout.dialog_resume_arcade_game;
    }
    
    @java.lang.Override()
    protected com.drabenix.wawaji.mvp.base.BasePresenter<com.drabenix.wawaji.mvp.base.MvpView> createPresenter() {
        return new BasePresenter<MvpView>(this) {};
    }
    
    @java.lang.Override()
    protected void initViews() {
        super.initViews();
        DialogResumeArcadeGameBinding binding = getBinding();
        binding.setHandlers(new ClickHandlers());
        Bundle arguments = getArguments();
        String id;
        // Falls back to "" both when no arguments were set and when ROOM_ID is missing; for
        // example, a bundle holding only GAME gives roomId "".
        if (arguments == null || (id = arguments.getString("ROOM_ID")) == null) {
            id = "";
        }
        roomId = id;
        Gson gson = new Gson();
        Bundle gameArguments = getArguments();
        // Gson returns null for a null JSON string, so a missing GAME argument leaves game null
        // and takes the dismiss path below.
        game = gson.fromJson(gameArguments != null ? gameArguments.getString("GAME") : null, ArcadeGameBean.class);
        if (game == null) {
            dismiss();
            // Returning here skips the description update, which would otherwise call getName() on
            // null.
            return;
        }
        TextView desc = getBinding().descText;
        // The game name sits between two fixed text pieces; only the name changes from game to
        // game.
        desc.setText("\u60a8\u6b63\u5728" + game.getName()
                + "\u623f\u95f4\u4e0a\u673a,\n\u662f\u5426\u56de\u5230\u623f\u95f4\u7ee7\u7eed\u6e38\u620f");
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    
    public ResumeArcadeGameDialog() {
        super();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
    
    public final class ClickHandlers {
        
        public ClickHandlers() {
            super();
        }
        
        public final void onCancelClick(android.view.View v) {
            ResumeArcadeGameDialog.this.dismiss();
        }
        
        public final void onResumeClick(android.view.View v) {
            String id = ResumeArcadeGameDialog.this.getRoomId();
            ArcadeGameBean bean = ResumeArcadeGameDialog.this.getGame();
            if (bean == null) {
                // Guards the start call below, which needs a game; after a successful initViews,
                // game is non-null here.
                throw new NullPointerException();
            }
            // The context is read before dismiss(), while the fragment is still showing.
            Context context = ResumeArcadeGameDialog.this.getContext();
            ArcadeRoomActivity.Companion.start(id, bean, context, false);
            ResumeArcadeGameDialog.this.dismiss();
        }
    }
}
