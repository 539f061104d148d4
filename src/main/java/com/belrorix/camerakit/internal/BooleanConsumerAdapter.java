/*
 * Passes each received object on to the wrapped Consumer as a Boolean; a non-Boolean argument
 * throws ClassCastException at the cast.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class BooleanConsumerAdapter implements Consumer3 {

  public final Consumer consumer;

  public BooleanConsumerAdapter(Consumer consumer) {
    this.consumer = consumer;
  }

  @Override
  public final void accept(Object object) {
    Boolean bool = (Boolean) object;
    consumer.accept(bool);
  }
}
