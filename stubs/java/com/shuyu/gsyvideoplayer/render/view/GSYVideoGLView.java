// Stand-in for GSYVideoPlayer's GSYVideoGLView, the GL render view; the project uses its
// ShaderInterface. Part of the GSYVideoPlayer stand-in, see com.shuyu.gsyvideoplayer.GSYVideoManager.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GSYVideoGLView extends GLSurfaceView {

    /** Gives the fragment shader of a custom render. */
    public interface ShaderInterface {
        String getShader(GLSurfaceView mGlSurfaceView);
    }

    public GSYVideoGLView(Context context) {
        super(context);
    }
}
