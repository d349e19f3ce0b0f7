// Stand-in for GSYVideoPlayer's GSYVideoGLViewBaseRender, the base of custom GL renders. Part of
// the GSYVideoPlayer stand-in, see com.shuyu.gsyvideoplayer.GSYVideoManager.
package com.shuyu.gsyvideoplayer.render.glrender;

import android.opengl.GLSurfaceView;

public abstract class GSYVideoGLViewBaseRender implements GLSurfaceView.Renderer {
    protected GLSurfaceView mSurfaceView;

    public void setSurfaceView(GLSurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }
}
