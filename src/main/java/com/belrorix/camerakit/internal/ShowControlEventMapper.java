/*
 * Stateless singleton mapper that turns any non-null ControlTrigger into a new ShowControlEvent
 * without reading the trigger.
 */
package com.belrorix.camerakit.internal;

public final class ShowControlEventMapper implements Mapper {
  public static final ShowControlEventMapper INSTANCE = new ShowControlEventMapper();

  @Override
  public final Object apply(Object obj) {
    Preconditions2.checkNotNullParameter((ControlTrigger) obj, "");
    return new ShowControlEvent();
  }
}
