/*
 * Folds turn events into a set of turned-on events that support touch. Touch-capable turn-on
 * events are added, turn-off events remove entries with the same id, and any other event leaves
 * the set unchanged.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Set;

public final class TurnOnSetReducer implements Accumulator {
    public static final TurnOnSetReducer INSTANCE = new TurnOnSetReducer();

    @Override
    public final Object accumulate(Object obj, Object obj2) {
        Set collection = (Set) obj;
        TurnEvent event = (TurnEvent) obj2;
        Preconditions2.checkNotNull(collection, "touchSupportedTurnOn");
        Preconditions2.checkNotNull(event, "event");
        // Turn-on events without touch support fall through and return the set unchanged.
        if (event instanceof TurnedOnEvent && ((TurnedOnEvent) event).filterInfo.supportsTouch) {
            return SetUtils.plusElement(collection, event);
        }
        if (event instanceof TurnedOffEvent) {
            Iterable iterable = collection;
            ArrayList arrayList = new ArrayList();
            for (Object obj3 : iterable) {
                // Every entry whose id matches the off event is dropped, so all duplicates under
                // that id go at once, and a new set is returned.
                if (!Preconditions2.areEqual(((TurnedOnEvent) obj3).id, ((TurnedOffEvent) event).id)) {
                    arrayList.add(obj3);
                }
            }
            collection = kotlin.collections.CollectionsKt.toSet(arrayList);
        }
        return collection;
    }
}
