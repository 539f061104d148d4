package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;

/**
 * Connects the input to the given {@code ImageProcessor} with the given options and wraps the result.
 */
public final class ProcessImageTask extends LambdaBase implements Supplier {

  public final ImageProcessor processor;
  public final ImageProcessor.Input input;
  public final Set parameters;

  public ProcessImageTask(ImageProcessor processor, ImageProcessor.Input input, Set parameters) {
    super(0);
    this.processor = processor;
    this.input = input;
    this.parameters = parameters;
  }

  /**
   * Connection happens only when get runs, once per call, using the stored input and options.
   */
  @Override
  public Object get() {
    return Results.wrap(processor.connectInputWithOptions(input, parameters));
  }

}
