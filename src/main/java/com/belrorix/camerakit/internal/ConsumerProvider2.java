/*
 * Provider whose get pulls a consumer from the wrapped provider and wraps it in a new
 * FailureMappingConsumer, with no caching between calls.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class ConsumerProvider2 implements Provider3 {
  public final ConsumerProvider provider;

  public ConsumerProvider2(ConsumerProvider consumerProvider) {
    this.provider = consumerProvider;
  }

  @Override public final Object get() {
    Consumer consumer = (Consumer) this.provider.get();
    return new FailureMappingConsumer(consumer);
  }
}
