/*
 * Connects a TextureView's surface to an ImageProcessor as a PREVIEW output and holds the returned
 * connection in an atomic slot. The connection is made in the constructor only if the surface
 * already exists. After that, a PreviewSurfaceListener built from this object is installed on the
 * view. close takes the connection out of the slot, closes it and removes the listener from the
 * view.
 */
package com.belrorix.camerakit.internal;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewOutput implements Closeable {
  public final TextureView textureView;
  public final ImageProcessor imageProcessor;
  public final Set outputOptions;
  public final ImageProcessor.Output.Purpose outputPurpose;
  public final AtomicReference<Closeable> processorOutput = new AtomicReference<>();

  public TextureViewOutput(
      ImageProcessor imageProcessor,
      TextureView textureView,
      Set outputOptions
  ) throws IOException {
    // The purpose is not a constructor parameter; every instance uses PREVIEW.
    ImageProcessor.Output.Purpose imageProcessorOutputPurpose = ImageProcessor.Output.Purpose.PREVIEW;
    Preconditions2.checkNotNull(textureView, "textureView");
    Preconditions2.checkNotNull(imageProcessor, "imageProcessor");
    Preconditions2.checkNotNull(outputOptions, "imageProcessorOutputOptions");
    Preconditions2.checkNotNull(imageProcessorOutputPurpose, "imageProcessorOutputPurpose");
    this.textureView = textureView;
    this.imageProcessor = imageProcessor;
    this.outputOptions = outputOptions;
    this.outputPurpose = imageProcessorOutputPurpose;
    SurfaceTexture surface = textureView.getSurfaceTexture();
    // Without a surface at construction time nothing is connected here and the slot stays empty.
    if (surface != null && processorOutput.get() == null) {
      Closeable newProcessorOutput = imageProcessor.connectOutputWithOptions(
          new SurfaceTextureInput(surface, outputPurpose, Integer.MIN_VALUE),
          outputOptions
      );
      // An output attached in the meantime is closed and replaced by the new one
      while (!processorOutput.compareAndSet(null, newProcessorOutput)) {
        // When the compare-and-set fails, whatever holds the slot is taken out and closed, then
        // the set is retried. The slot therefore ends up holding the new connection, and no
        // replaced one is left open.
        Closeable oldProcessorOutput = processorOutput.getAndSet(null);
        if (oldProcessorOutput != null) {
          oldProcessorOutput.close();
        }
      }
    }
    // The listener is installed only after the first connection attempt, so this constructor does
    // not race its own listener.
    textureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
  }

  @Override
  public final void close() throws IOException {
    // getAndSet(null) empties the slot, so a second close finds nothing and closes nothing.
    Closeable oldProcessorOutput = processorOutput.getAndSet(null);
    if (oldProcessorOutput != null) {
      // If closing the connection throws, the next line is skipped and the listener stays on the
      // view.
      oldProcessorOutput.close();
    }
    textureView.setSurfaceTextureListener(null);
  }
}
