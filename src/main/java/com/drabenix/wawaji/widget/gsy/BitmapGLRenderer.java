/*
 * Draws a bitmap as a translucent full-screen layer on top of each video frame rendered by the GSY
 * simple renderer. onSurfaceCreated compiles a second program from the inherited vertex shader and
 * the AlphaBitmapShader source, looks up its attributes and uniforms, and uploads the bitmap into
 * a 2D texture. onSurfaceChanged sets the flip matrix, and onDrawFrame lets the superclass draw
 * the video and then draws the quad with alpha blending. setShader must be called before the
 * surface is created, because both surface callbacks read alphaShader without a null check.
 */
package com.drabenix.wawaji.widget.gsy;

import android.annotation.SuppressLint;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressLint("ViewConstructor")
public class BitmapGLRenderer extends com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewSimpleRender {

    /**
     * Each of the four vertices is x, y, z, u, v. They run bottom-left, bottom-right, top-left,
     * top-right, so a four-vertex triangle strip covers clip space from -1 to 1.
     */
    private final float[] vertices = { // TEXTURE_NO_ROTATION
            -1.0f, -1.0f, 0f, 0.0f, 0.0f,
            1.0f, -1.0f, 0f, 1.0f, 0.0f,
            -1.0f, 1.0f, 0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0f, 1.0f, 1.0f,
    };

    private FloatBuffer vertexBuffer;

    private int program;
    private int textureCoordHandle;
    private int positionHandle;
    private int mvpMatrixHandle;
    private int stMatrixHandle;

    private float[] mvpMatrix = new float[16];
    private float[] stMatrix = new float[16];

    private int textureIds[] = new int[1];

    private AlphaBitmapShader alphaShader;

    public BitmapGLRenderer() {
        super();
        initBuffers();
    }

    private void initBuffers() {
        // A direct buffer in native byte order is needed for GL client arrays; at 4 bytes per
        // float, the 20 floats take 80 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertices).position(0);

        // The texture matrix stays at identity; mvpMatrix is replaced in onSurfaceChanged.
        Matrix.setIdentityM(stMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    public void setShader(AlphaBitmapShader shader) {
        alphaShader = shader;
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        super.onDrawFrame(gl10);

        GLES20.glUseProgram(program);
        checkGlError("glUseProgram");

        // The bitmap texture is bound on unit 3, and sTexture2 is pointed at that unit on every
        // frame.
        int textureID2 = GLES20.glGetUniformLocation(program, "sTexture2");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glUniform1i(textureID2, 3);

        // Each vertex is 5 floats, a 20-byte stride. Positions start at float 0 and texture
        // coordinates at float 3, so the buffer position is moved before each pointer call.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false,
                5 * 4, vertexBuffer);
        checkGlError("glVertexAttribPointer maPosition");
        GLES20.glEnableVertexAttribArray(positionHandle);
        checkGlError("glEnableVertexAttribArray maPositionHandle");

        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(textureCoordHandle, 3, GLES20.GL_FLOAT, false,
                5 * 4, vertexBuffer);
        checkGlError("glVertexAttribPointer maTextureHandle");
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        checkGlError("glEnableVertexAttribArray maTextureHandle");

        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);

        // Source-over blending lets the video show through in proportion to the bitmap alpha,
        // which the shader has already scaled.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        checkGlError("glDrawArrays");

        // glFinish blocks until GL has executed the draw. Blending is then switched off again,
        // since it is enabled only here, so the superclass's next video draw is not blended.
        GLES20.glFinish();
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);

        // A 180 degree turn about z flips both axes, and the negative x scale flips x back. With
        // scale factors of 1, the net effect is a vertical flip of the quad.
        Matrix.setRotateM(mvpMatrix, 0, 180, 0, 0, 1);// 旋转180度
        Matrix.scaleM(mvpMatrix, 0, -alphaShader.getScaleX(), alphaShader.getScaleY(), 1.0f);
        Matrix.translateM(mvpMatrix, 0, 0f, 0, 0f);
    }

    @Override public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        super.onSurfaceCreated(gl10, eglConfig);

        program = createProgram(getVertexShader(), alphaShader.getShader(mSurfaceView));
        // When createProgram returns 0, setup stops here: the handles stay 0 and no bitmap texture
        // is created.
        if (program == 0) {
            return;
        }
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        checkGlError("glGetAttribLocation aPosition");
        if (positionHandle == -1) {
            throw new RuntimeException("Could not get attrib location for aPosition");
        }

        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        checkGlError("glGetAttribLocation aTextureCoord");
        if (textureCoordHandle == -1) {
            throw new RuntimeException("Could not get attrib location for aTextureCoord");
        }

        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        checkGlError("glGetUniformLocation uMVPMatrix");
        if (mvpMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uMVPMatrix");
        }

        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
        checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uSTMatrix");
        }

        // The texture uses nearest filtering and edge clamping. texImage2D then copies the bitmap
        // into the bound texture, so the bitmap must still be valid at this point.
        GLES20.glGenTextures(1, textureIds, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, alphaShader.getBitmap(), 0);
    }
}
