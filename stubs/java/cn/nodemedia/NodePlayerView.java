// Stand-in for NodeMediaClient's NodePlayerView (cn.nodemedia), the live video's render view.
// A plain FrameLayout holding a TextureView or SurfaceView; it renders no stream. Part of the
// NodeMedia stand-in, see NodePlayer.
package cn.nodemedia;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class NodePlayerView extends FrameLayout implements TextureView.SurfaceTextureListener, SurfaceHolder.Callback {

    public enum RenderType {
        SURFACEVIEW, TEXTUREVIEW
    }

    public enum UIViewContentMode {
        ScaleToFill, ScaleAspectFit, ScaleAspectFill
    }

    private RenderType renderType = RenderType.SURFACEVIEW;
    private UIViewContentMode contentMode = UIViewContentMode.ScaleAspectFit;
    private View renderView;

    public NodePlayerView(Context context) {
        super(context);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NodePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NodePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setRenderType(RenderType renderType) {
        this.renderType = renderType;
        if (renderView != null) {
            removeView(renderView);
        }
        if (renderType == RenderType.TEXTUREVIEW) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            renderView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(this);
            renderView = surfaceView;
        }
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RenderType getRenderType() {
        return renderType;
    }

    /**
     * The mode is only stored, and nothing is scaled, whereas the real view fits the video to
     * itself by this mode.
     */
    public void setUIViewContentMode(UIViewContentMode mode) {
        this.contentMode = mode;
    }

    public UIViewContentMode getUIViewContentMode() {
        return contentMode;
    }

    /** The TextureView or SurfaceView set up by setRenderType, or null before it. */
    public View getRenderView() {
        return renderView;
    }

    /**
     * The surface callbacks are empty here, so nothing is ever drawn, whereas the real view hands
     * the surface to the player's native renderer.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
