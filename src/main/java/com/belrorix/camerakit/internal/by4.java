/*
 * Prepares rendering for one input, then reads one frame from it. It first passes the surface held
 * in a.i to that holder's core object, then checks the shared flag b; when b is set, nothing
 * further runs. Otherwise it hands d.j to the input and picks a texture type. It then either
 * reuses d's render pass or builds and sets up a new one. Last, it sends a value taken from the
 * input to d.a.n.d() and calls d() on the frame that readFrame() returns.
 */
package com.belrorix.camerakit.internal;

import android.opengl.EGLSurface;

import com.rendaro.wingsforlifeworldrun.R;
import com.belrorix.camerakit.ImageProcessor;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class by4 implements Runnable {

  public final h40 a;
  public final AtomicBoolean b;
  public final ImageProcessor.Input c;
  public final h40 d;

  public by4(h40 pipeline, AtomicBoolean cancelled, ImageProcessor.Input input, h40 renderer) {
    a = pipeline;
    b = cancelled;
    c = input;
    d = renderer;
  }

  @Override
  public final void run() {
    try {
      f22 surfaceHolder = this.a.i;
      iw0 eglCore = surfaceHolder.a;
      EGLSurface surface = surfaceHolder.c;
      ((go) eglCore).a(surface);
      boolean cancelled = this.b.get();
      ImageProcessor.Input.Frame frame = null;
      if (!cancelled) {
        this.c.i(this.d.j);
        eg5 textureType;
        // rz.a decides the texture type for both branches: true gives EXTERNAL_OES, false gives
        // TEXTURE_2D.
        if (rz.a) {
          textureType = eg5.EXTERNAL_OES;
        } else {
          textureType = eg5.TEXTURE_2D;
        }

        fr currentPass = this.d.q;
        kotlin.Unit updated;
        // With an existing pass, only its input params are replaced. kotlin.Unit.INSTANCE is a non-null marker
        // that skips setup below.
        if (currentPass != null) {
          currentPass.b(new hu5(this.c.getWidth(), this.c.getHeight(), textureType));
          updated = kotlin.Unit.INSTANCE;
        } else {
          updated = null;
        }

        if (updated == null) {
          // No render pass yet: create one and set it up for this input.
          h40 renderer = this.d;
          // The new pass comes from renderer.e.a(). Setup is allowed only from CREATED or
          // RELEASED, so a pass that is already SET_UP throws IllegalArgumentException.
          fr renderPass = (fr) renderer.e.a();
          renderPass.b(new hu5(this.c.getWidth(), this.c.getHeight(), textureType));
          ha1 state = renderPass.h;
          if (state != ha1.CREATED && state != ha1.RELEASED) {
            throw new IllegalArgumentException("Cannot setup, already set up or released!");
          }

          ir4 logger = oa5.a;
          // Each read of renderPass.d has its own null check, and each throws zg2 when the params
          // are null.
          hu5 paramsForWidth = renderPass.d;
          if (paramsForWidth == null) {
            throw new zg2("null inputParams in getter function!");
          }
          Integer width = paramsForWidth.a;
          hu5 paramsForHeight = renderPass.d;
          if (paramsForHeight == null) {
            throw new zg2("null inputParams in getter function!");
          }
          Integer height = paramsForHeight.b;
          hu5 paramsForType = renderPass.d;
          if (paramsForType == null) {
            throw new zg2("null inputParams in getter function!");
          }
          logger.b("DefaultRenderPass", "Setup. input size:%dx%d, texture type:%s", width, height, paramsForType.c);

          gg4 shaderCache = (gg4) renderPass.e;
          nj vertexShader;
          // Holding the cache lock makes the lookup and the insert one step, so this resource id
          // gets one vertex shader per cache, shared by every pass that uses the cache.
          synchronized (shaderCache) {
            LinkedHashMap shaders = shaderCache.c;
            Integer resourceId = R.raw.camera_kit_default_vertex_shader;
            Object cached = shaders.get(resourceId);
            if (cached == null) {
              Object[] logArgs = new Object[2];
              ux gles = shaderCache.b;
              String source = shaderCache.b(R.raw.camera_kit_default_vertex_shader);
              Preconditions2.checkNotNullParameter(gles, "gles20Wrapper");
              // 35633 is GL_VERTEX_SHADER
              nj created = new nj(gles, 35633, source);
              logArgs[0] = created;
              logArgs[1] = R.raw.camera_kit_default_vertex_shader;
              logger.b("DefaultShaderCache", "Created vertex shader %s for resourceId = %d", logArgs);
              shaders.put(resourceId, created);
              cached = created;
            }
            vertexShader = (nj) cached;
          }

          ot cacheRef = renderPass.e;
          hu5 paramsForShader = renderPass.d;
          if (paramsForShader == null) {
            throw new zg2("null inputParams in getter function!");
          }
          // The params' c field, which is logged as the texture type, supplies the single
          // definition string used to get the fragment shader from the cache.
          String[] definitions = {paramsForShader.c.b()};
          nj fragmentShader = ((gg4) cacheRef).a(definitions);
          to1 config = renderPass.f;
          config.getClass();
          pe1 program = new pe1(config.a);
          program.a(vertexShader, fragmentShader);
          // The pass is marked SET_UP only after program.a has received both shaders.
          renderPass.i = program;
          renderPass.h = ha1.SET_UP;
          // Each matrix is set to a new mp1(3, null), but only when it differs from the current
          // value.
          mp1 textureMatrix = new mp1(3, null);
          if (!textureMatrix.equals(renderPass.b)) {
            renderPass.b = textureMatrix;
          }

          mp1 transformationMatrix = new mp1(3, null);
          if (!transformationMatrix.equals(renderPass.c)) {
            renderPass.c = transformationMatrix;
          }

          renderPass.a = this.d.v;
          // Storing the pass in q sends every later run through the branch that only replaces
          // params.
          renderer.q = renderPass;
        }

        // An hb5 input supplies its own b() value; any other input sends y23.a.
        if (this.c instanceof hb5) {
          this.d.a.n.d().a(((hb5) this.c).b());
        } else {
          this.d.a.n.d().a(y23.a);
        }

        frame = this.c.readFrame();
      }

      // frame is still null when the task was cancelled.
      if (frame != null) {
        frame.d();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
