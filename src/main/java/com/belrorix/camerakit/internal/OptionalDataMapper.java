/*
 * Turns an optional BaseState into a source. A present state is applied through StateUpdates to
 * the store's state store and returned as a source; an absent one yields EmptySource.INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class OptionalDataMapper
  implements Mapper {

  public final LensCore store;

  public OptionalDataMapper(LensCore store) {
    this.store = store;
  }

  @Override
  public final Object apply(Object inputOptional) {
    OptionalValue optional = (OptionalValue) inputOptional;
    Preconditions2.checkNotNullParameter(optional, "inputOptional");
    BaseState state = (BaseState) optional.orNull();
    Object result;
    if (state != null) {
      result = StateUpdates.apply(
        store.components().stateStore(),
        state
      ).asSource();
    } else {
      result = EmptySource.INSTANCE;
    }

    return result;
  }
}
