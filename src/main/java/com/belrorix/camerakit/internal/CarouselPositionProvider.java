/*
 * Provides a new ChainedSubscriber2 on each get call, built around the BehaviorSubject the wrapped
 * provider returns at that moment.
 */
package com.belrorix.camerakit.internal;

public final class CarouselPositionProvider implements Provider3 {
  public final Provider3 subjectProvider;

  public CarouselPositionProvider(Provider3 subjectProvider) {
    this.subjectProvider = subjectProvider;
  }

  @Override
  public Object get() {
    return new ChainedSubscriber2((BehaviorSubject) subjectProvider.get());
  }
}
