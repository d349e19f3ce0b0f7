/*
 * Plays the video whose path comes from the "url" intent extra, with a spinner shown until the
 * player is prepared. When preparation finishes, the video's size is copied into the custom view,
 * the view is laid out again, playback starts and the spinner is hidden. Each time the window
 * gains focus, the immersive full-screen flags are applied again.
 */
package com.drabenix.wawaji.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.MyVideoView;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_view)
    MyVideoView videoView;
    @BindView(R.id.loading)
    SpinKitView spinKitView;

    private MediaController mediaController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return false;
    }

    @Override
    protected void setNavigationBarColor() {

    }

    @OnClick(R.id.close)
    void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("url");
        // The false argument builds the controller without fast-forward and rewind buttons.
        mediaController = new MediaController(this, false);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Copies the real video dimensions into the view before requestLayout, so the next
                // measure pass can use them.
                videoView.videoWidth = mediaPlayer.getVideoWidth();
                videoView.videoHeight = mediaPlayer.getVideoHeight();
                videoView.requestLayout();
                mediaPlayer.start();
                spinKitView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the full-screen flags are set again whenever the window
        // regains focus.
        if (hasFocus) {
            // 全屏沉浸式显示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
