/*
 * Supplier that captures an input together with a prompt, a request update and a consumer. On each
 * get it calls requestPrompt with them and converts the result with StreamExtensionsKt.toSink, so
 * nothing is requested until get runs and every call starts a new request.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

import common.Consumer;

public final class ConfiguredInputSupplier extends LambdaBase implements Supplier {
  public final LegalProcessor.Input input;
  public final LegalProcessor.Input.Prompt prompt;
  public final LegalProcessor.Input.RequestUpdate update;
  public final Consumer consumer;
  
  public ConfiguredInputSupplier(LegalProcessor.Input input, LegalProcessor.Input.Prompt prompt, LegalProcessor.Input.RequestUpdate update, Consumer consumer) {
    super(0);
    this.input = input;
    this.prompt = prompt;
    this.update = update;
    this.consumer = consumer;
  }
  
  @Override
  public final Object get() {
    return StreamExtensionsKt.toSink(this.input.requestPrompt(this.prompt, this.update, this.consumer));
  }
}
