/*
 * Video player view that forwards its texture surface lifecycle to an optional RenderCallback and
 * can copy the current frame into a bitmap. Each surface override first runs the parent's
 * handling, then notifies the callback if one was set with setRenderCallback.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import cn.nodemedia.NodePlayerView;

public class LotoNodePlayerView extends NodePlayerView {

    private RenderCallback renderCallback;

    public LotoNodePlayerView(Context context) {
        super(context);
    }

    public LotoNodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LotoNodePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LotoNodePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        if (null != renderCallback) {
            // Only the size is passed on; the callback receives null rather than a Surface
            // wrapping the texture.
            renderCallback.onSurfaceAvailable(null, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        super.onSurfaceTextureDestroyed(surface);
        if (null != renderCallback) {
            // The texture is released here only when a callback is registered, and returning false
            // tells TextureView that it should not release the texture itself.
            surface.release();
            renderCallback.onSurfaceDestroyed();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
        if (null != renderCallback) {
            renderCallback.onSurfaceChanged(width, height);
        }
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public void takeScreenShot(ScreenshotListener screenshotListener){
        if (null !=getRenderView()&&getRenderView() instanceof TextureView){
            if (null !=screenshotListener){
                int width = this.getWidth();
                int height = this.getHeight();
                // The bitmap takes the view's own size in RGB_565, so the copy has no alpha;
                // before layout the width or height is 0, and createBitmap then throws
                // IllegalArgumentException.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                // getBitmap scales the current frame into the supplied bitmap and returns it, and
                // the listener receives it synchronously on the calling thread.
                bitmap=((TextureView) getRenderView()).getBitmap(bitmap);
                screenshotListener.onScreenshot(bitmap);
            }
        }
    }

    public interface RenderCallback {

        void onSurfaceAvailable(Surface surface, int width, int height);

        void onSurfaceChanged( int width, int height);

        void onSurfaceDestroyed();

    }
    public interface ScreenshotListener {
        void onScreenshot(Bitmap bitmap);
    }
}
