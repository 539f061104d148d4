/*
 * Maps a pair of a map and an optional value to one of two observables, chosen for each input.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class TimeoutFunction2 implements Mapper {
  public final DefaultLegalProcessor owner;

  public TimeoutFunction2(DefaultLegalProcessor owner) {
    this.owner = owner;
  }

  @Override
  public final Object apply(Object input) {
    Pair2 pair = (Pair2) input;
    Map entries = (Map) pair.first;
    OptionalValue value = (OptionalValue) pair.second;
    // entries.isEmpty() ^ true equals !isEmpty(). A non-empty map with a defined value takes
    // Observable.O(0L); an empty map or an undefined value takes Observable.H with 500
    // milliseconds on the remote API service's scheduler.
    return entries.isEmpty() ^ true && value.isDefined()
        ? Observable.O(0L)
        : Observable.H(500L, TimeUnit.MILLISECONDS, this.owner.remoteApiService.scheduler);
  }
}
