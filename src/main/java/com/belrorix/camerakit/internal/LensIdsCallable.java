/*
 * Collects the ids of the registry's lenses into a set when call runs and wraps that set in a
 * LensIdSet.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

public final class LensIdsCallable implements Callable {
  public final LensRegistry owner;

  public LensIdsCallable(LensRegistry owner) {
    this.owner = owner;
  }

  @Override
  public Object call() {
    LensRegistry owner = this.owner;
    Set firstPartySchemaLenses = owner.lenses();
    // Sized to the lens count; repeated ids are only collapsed by the toSet step below.
    ArrayList res = new ArrayList(firstPartySchemaLenses.size());
    for (Iterator it = firstPartySchemaLenses.iterator(); it.hasNext(); ) {
      Object id = ((LensEntry) it.next()).id;
      res.add(id);
    }
    // toSet keeps first-seen order and drops repeated ids, e.g. ids a, b, a become {a, b}.
    Set lensIds = kotlin.collections.CollectionsKt.toSet(res);
    return new LensIdSet(lensIds);
  }
}
