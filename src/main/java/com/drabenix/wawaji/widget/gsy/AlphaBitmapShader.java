/*
 * Supplies the fragment shader, bitmap and scale factors that BitmapGLRenderer uses to draw a
 * bitmap over the video; the shader samples only the 2D texture sTexture2 and multiplies its alpha
 * by a fixed factor.
 */
package com.drabenix.wawaji.widget.gsy;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

public class AlphaBitmapShader implements GSYVideoGLView.ShaderInterface {

    private Bitmap bitmap;
    private float alpha = 1;

    public AlphaBitmapShader(Bitmap bitmap, int w, int h, float alpha) {
        this.bitmap = bitmap;
        this.alpha = alpha;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Read by BitmapGLRenderer.onSurfaceChanged; returning 1 from both scale getters keeps the
     * quad at full size.
     */
    public float getScaleX() {
        return 1;
    }

    public float getScaleY() {
        return 1;
    }

    @Override
    public String getShader(GLSurfaceView glSurfaceView){
        // The factor is pasted into the GLSL source as text, so an alpha of 0.5 yields "c1.a
        // *0.5", and it only takes effect in a program built from this string.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform sampler2D sTexture2;\n" +
                "void main() {\n" +
                "  vec4 c1 = texture2D(sTexture2, vTextureCoord);\n" +
                "  gl_FragColor = vec4(c1.rgb, c1.a *" + alpha + ");\n" +
                "}\n";
    }
}
