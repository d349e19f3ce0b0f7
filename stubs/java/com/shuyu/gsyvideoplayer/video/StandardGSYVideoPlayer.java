// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:GSYVideoPlayer), the video view
// with its title, back and full-screen controls. Plain: it inflates the subclass's getLayoutId(),
// drives the GSYVideoManager stand-in's state and, once playback starts, reports
// onInfo(MEDIA_INFO_VIDEO_RENDERING_START) on the main thread; it shows no video frame.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class StandardGSYVideoPlayer extends FrameLayout {

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIsTouchWiget = true;
    protected String mUrl;
    protected String mTitle;
    protected int mGLRenderMode;
    protected GSYVideoGLViewBaseRender mRenderer;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextView titleTextView;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private boolean prepared;

    /**
     * The fullFlag argument is ignored here, whereas the library uses it to mark a player created
     * for full screen.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        titleTextView = new TextView(context);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The layout inflated into the player; 0 for none. */
    public int getLayoutId() {
        // Returns 0 here, whereas the library returns its standard player layout, which also holds
        // the title, back and full-screen views that this stub builds in code.
        return 0;
    }

    /**
     * The cacheWithPlay flag is ignored here, whereas the library uses it to cache the video while
     * playing it.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        titleTextView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setGLRenderMode(int mode) {
        mGLRenderMode = mode;
    }

    public void setCustomGLRenderer(GSYVideoGLViewBaseRender renderer) {
        mRenderer = renderer;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    public void prepareVideo() {
        if (mUrl == null) {
            return;
        }
        getGSYVideoManager().prepare(mUrl);
        prepared = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared) {
                    onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    /** Player info (what, extra), e.g. 3 when the first frame renders. */
    public void onInfo(int what, int extra) {
    }

    public boolean isInPlayingState() {
        return prepared;
    }

    public void seekTo(long position) {
        getGSYVideoManager().seekTo(position);
    }

    public void onVideoPause() {
        getGSYVideoManager().pause();
    }

    public void onVideoResume() {
        getGSYVideoManager().start();
    }

    public void release() {
        releaseVideos();
    }

    protected void releaseVideos() {
        prepared = false;
        GSYVideoManager.releaseAllVideos();
    }

    /** Double tap on the video: pauses or resumes. */
    protected void touchDoubleUp() {
        if (getGSYVideoManager().isPlaying()) {
            onVideoPause();
        } else {
            onVideoResume();
        }
    }

    /** A full-screen drag: the larger move decides between seeking and volume or brightness. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Any drag is split on the larger delta alone here, whereas the library first requires the
        // move to pass a threshold and chooses brightness or volume by which side of the screen
        // the touch began on.
        if (absDeltaX >= absDeltaY) {
            mChangePosition = true;
        } else {
            mChangeVolume = true;
            mBrightness = false;
        }
    }
}
