// Stand-in for GSYVideoPlayer's GSYVideoType: the render type setting (0 texture, 1 surface,
// 2 GL). Part of the GSYVideoPlayer stand-in, see com.shuyu.gsyvideoplayer.GSYVideoManager.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;
    public static final int GLSURFACE = 2;

    private static int renderType = TEXTURE;

    public static int getRenderType() {
        return renderType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }
}
