/*
 * Draws one texture with OpenGL ES 2.0 through a TexturedQuad. Each frame it combines a base
 * matrix and a transformation matrix into the quad's matrix. setInputParams rebuilds the quad from
 * a vertex shader cached in the shader cache and a fragment shader chosen by the input texture
 * type. render clears the frame and, when a quad exists, binds the quad's program, attributes,
 * texture and matrix uniforms and draws a triangle strip. render requires state to be SET_UP, and
 * close releases every cached shader and the quad, then moves to RELEASED. GL calls must run on a
 * thread that has a current GL context.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

import com.rendaro.wingsforlifeworldrun.R;

import java.io.Closeable;
import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GlRenderer implements Closeable {
    public final Marker6 shaderCache;
    public final ConfigHolder6 texturedQuadFactory;
    public final Gles20Wrapper gles20Wrapper;
    /**
     * Lifecycle marker: CREATED after construction and RELEASED after close. render and close act
     * only while it is SET_UP.
     */
    public RendererState state;
    /**
     * Params last applied by setInputParams. render throws EglException if it is still null while
     * a quad exists.
     */
    public InputParams inputParams;
    /**
     * Replaced by a new quad, never reused, when the input params change. While it is null, render
     * only clears the frame.
     */
    public TexturedQuad texturedQuad;
    /**
     * Scratch matrix that each frame overwrites with the base values and then multiplies by the
     * transformation matrix.
     */
    public Matrix4 quadMatrix;
    /**
     * Volatile, so a matrix assigned from another thread is seen by the rendering thread on its
     * next frame.
     */
    public volatile Matrix4 baseMatrix;
    public volatile Matrix4 transformationMatrix;
    /**
     * When true, render blocks in glFinish until all queued GL commands have completed.
     */
    public boolean finishAfterRender;

    public GlRenderer(Marker6 marker6, ConfigHolder6 configHolder6, Gles20Wrapper wrapper) {
        Preconditions2.checkParameterNotNull(marker6, "shaderCache");
        Preconditions2.checkParameterNotNull(configHolder6, "texturedQuadFactory");
        Preconditions2.checkParameterNotNull(wrapper, "gles20Wrapper");
        this.finishAfterRender = true;
        this.baseMatrix = new Matrix4(3, null);
        this.transformationMatrix = new Matrix4(3, null);
        this.shaderCache = marker6;
        this.texturedQuadFactory = configHolder6;
        this.gles20Wrapper = wrapper;
        this.state = RendererState.CREATED;
        this.quadMatrix = new Matrix4(3, null);
    }

    /**
     * Draws textureId with texCoordMatrix as the texture-coordinate transform. Any throwable from
     * the GL helpers leaves through rethrow with its own type, even though the method declares no
     * checked exceptions.
     */
    public final void render(int textureId, Matrix4 texCoordMatrix) {
        try {
            Preconditions2.checkParameterNotNull(texCoordMatrix, "texCoordMatrix");
            // This check comes before any GL call, so a renderer that is not set up fails fast
            // with IllegalArgumentException.
            if (this.state != RendererState.SET_UP) {
                throw new IllegalArgumentException("Cannot render, setup() was never called!");
            }
            Matrix4 matrix4 = this.quadMatrix;
            float[] fArr = this.baseMatrix.values;
            matrix4.getClass();
            Preconditions2.checkParameterNotNull(fArr, "floats");
            // Copying the base values into the scratch matrix and multiplying in place avoids a
            // new matrix per frame and leaves baseMatrix itself unchanged.
            System.arraycopy(fArr, 0, matrix4.values, 0, fArr.length);
            Matrix4 matrix42 = this.transformationMatrix;
            Preconditions2.checkParameterNotNull(matrix42, "transformationMatrix");
            matrix4.multiply(matrix42.values);
            this.quadMatrix = matrix4;
            // The frame is cleared to opaque black even when no quad is set.
            new ClearColorCommand(0.0f, 0.0f, 0.0f, 1.0f).execute();
            new ClearCommand().execute();
            TexturedQuad quad = this.texturedQuad;
            if (quad != null) {
                Matrix4 currentMatrix = this.quadMatrix;
                InputParams inputParams = this.inputParams;
                // Without input params the texture bind target is unknown, so this is an error and
                // the draw is not skipped.
                if (inputParams == null) {
                    throw new EglException("null inputParams in getter function!");
                }
                TextureBindTarget inputTextureType = inputParams.inputTextureType;
                Preconditions2.checkParameterNotNull(currentMatrix, "quadMatrix");
                Preconditions2.checkParameterNotNull(inputTextureType, "inputTextureType");
                if (quad.state != QuadState.SET_UP) {
                    throw new IllegalArgumentException("Cannot render, setup() was never called!");
                }
                new UseProgramCommand(quad.program).execute();
                FloatBuffer floatBuffer = quad.vertexBuffer;
                if (floatBuffer == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // Positions use 3 floats per vertex; texture coordinates below use 2.
                new VertexAttributeSetter(quad.positionAttribute, 3, floatBuffer).execute();
                int positionAttribute = quad.positionAttribute;
                new EnableVertexAttribAction(positionAttribute).execute();
                int texCoordAttribute = quad.texCoordAttribute;
                // The texture-coordinate buffer is built on the first draw and then reused by this
                // quad.
                if (quad.texCoordBuffer == null) {
                    quad.texCoordBuffer = FloatBuffers.toFloatBuffer(QuadCoordinates.textureCoordinates);
                }
                FloatBuffer fb4 = quad.texCoordBuffer;
                Preconditions2.checkNotNull(fb4);
                new VertexAttributeSetter(texCoordAttribute, 2, fb4).execute();
                int texCoordAttribute2 = quad.texCoordAttribute;
                new EnableVertexAttribAction(texCoordAttribute2).execute();
                new ActivateTexture0Action().execute();
                new SamplerUniformCommand(quad.textureUniform).execute();
                // The bind target comes from the same input texture type that chose the fragment
                // shader in setInputParams, so the two stay consistent.
                new BindTextureCommand(inputTextureType.getBindValue(), textureId).execute();
                int quadMatrixUniform = quad.quadMatrixUniform;
                float[] fArr2 = currentMatrix.values;
                Preconditions2.checkParameterNotNull(fArr2, "value");
                new MatrixUniformUpdater(quadMatrixUniform, fArr2).execute();
                int texCoordMatrixUniform = quad.texCoordMatrixUniform;
                float[] fArr3 = texCoordMatrix.values;
                Preconditions2.checkParameterNotNull(fArr3, "value");
                new MatrixUniformUpdater(texCoordMatrixUniform, fArr3).execute();
                new TriangleStripDrawer().execute();
                int texCoordAttribute3 = quad.texCoordAttribute;
                // Both attribute arrays are disabled after the draw, so later GL work on this
                // context does not inherit arrays enabled for this quad.
                new DisableVertexAttribCommand(texCoordAttribute3).execute();
                int positionAttribute2 = quad.positionAttribute;
                new DisableVertexAttribCommand(positionAttribute2).execute();
            }
            if (this.finishAfterRender) {
                this.gles20Wrapper.getClass();
                GLES20.glFinish();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rebuilds the quad only when the new params differ by equals; equal params do nothing. A null
     * argument throws NullPointerException from the equals call. If there is no quad yet, the
     * params are only stored and no quad is created.
     */
    public final void setInputParams(InputParams inputParams) throws EglException {
        if (!inputParams.equals(this.inputParams)) {
            this.inputParams = inputParams;
            TexturedQuad quad = this.texturedQuad;
            if (quad != null) {
                // The old quad is closed before the new shaders are fetched and the replacement is
                // built.
                quad.close();
                DefaultShaderCache defaultShaderCache = (DefaultShaderCache) this.shaderCache;
                GlShader vertexShader;
                // Lookup and insert run under the cache's monitor, the same lock close uses, so
                // each resource id gets at most one vertex shader.
                synchronized (defaultShaderCache) {
                    LinkedHashMap shaders = defaultShaderCache.shaders;
                    Integer resourceId = R.raw.camera_kit_default_vertex_shader;
                    Object cached = shaders.get(resourceId);
                    if (cached == null) {
                        Object[] objArr = new Object[2];
                        Gles20Wrapper wrapper = defaultShaderCache.gles20Wrapper;
                        String source = defaultShaderCache.readShaderSource(R.raw.camera_kit_default_vertex_shader);
                        Preconditions2.checkParameterNotNull(wrapper, "gles20Wrapper");
                        // 35633 is GL_VERTEX_SHADER.
                        GlShader created = new GlShader(wrapper, 35633, source);
                        objArr[0] = created;
                        LogSink logSink = SharedState.lock;
                        objArr[1] = R.raw.camera_kit_default_vertex_shader;
                        logSink.log("DefaultShaderCache", "Created vertex shader %s for resourceId = %d", objArr);
                        // Cached by resource id. Later calls reuse this shader, and close releases
                        // it.
                        shaders.put(resourceId, created);
                        cached = created;
                    }
                    vertexShader = (GlShader) cached;
                }
                // The fragment shader variant is chosen by a single definition taken from the
                // input texture type.
                String[] definitions = {inputParams.inputTextureType.getFragmentShaderDefinition()};
                GlShader fragmentShader = ((DefaultShaderCache) this.shaderCache).getFragmentShader(definitions);
                ConfigHolder6 configHolder6 = this.texturedQuadFactory;
                // The new quad is built with the factory's wrapper and set up with both shaders
                // before it replaces the field.
                TexturedQuad newQuad = new TexturedQuad(configHolder6.gles20Wrapper);
                newQuad.setup(vertexShader, fragmentShader);
                this.texturedQuad = newQuad;
            }
        }
    }

    @Override
    public final void close() {
        // Any state other than SET_UP makes this a no-op, so repeated calls do nothing.
        if (this.state != RendererState.SET_UP) {
            return;
        }
        DefaultShaderCache defaultShaderCache = (DefaultShaderCache) this.shaderCache;
        synchronized (defaultShaderCache) {
            Iterator iterator = defaultShaderCache.shaders.entrySet().iterator();
            while (iterator.hasNext()) {
                Object[] objArr = new Object[1];
                GlShader glShader = (GlShader) ((Map.Entry) iterator.next()).getValue();
                objArr[0] = glShader;
                glShader.close();
                SharedState.lock.log("DefaultShaderCache", "Shader %s released", objArr);
            }
            // The map is emptied after every shader is closed, so a later lookup creates fresh
            // shaders and cannot return a closed one.
            defaultShaderCache.shaders.clear();
        }
        TexturedQuad quad = this.texturedQuad;
        if (quad != null) {
            quad.close();
        }
        this.texturedQuad = null;
        this.state = RendererState.RELEASED;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
