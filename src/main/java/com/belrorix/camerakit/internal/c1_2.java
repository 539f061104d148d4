package com.belrorix.camerakit.internal;

public final class c1_2 implements Mapper {
  public final f71 a;

  public c1_2(f71 reducer) {
    this.a = reducer;
  }

  /**
   * wi4 goes to the reducer, i02 yields Observable.just(b36.a), and any other action gives gj.a.
   */
  @Override
  public final Object apply(Object value) {
    ws4 action = (ws4) value;
    Preconditions2.checkNotNullParameter(action, "action");
    if (action instanceof wi4) {
      return (Observable) a.a(action);
    } else {
      return (action instanceof i02)
        ? Observable.just(b36.a)
        : gj.a;
    }
  }
}
