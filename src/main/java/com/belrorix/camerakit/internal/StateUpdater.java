/*
 * Callback run with a lens's result: it removes that lens id from the store, emits a clear event
 * if the store is now empty, then forwards the value to the next listener.
 */
package com.belrorix.camerakit.internal;

import java.util.Collections;
import java.util.Set;

public final class StateUpdater extends LambdaBase implements Function12 {

    public final LensStore store;

    public final ValidLensId key;

    public final Function12 listener;

    public StateUpdater(LensStore lenstore, ValidLensId simplelensid, Function12 observer) {
        super(1);
        store = lenstore;
        key = simplelensid;
        listener = observer;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue value = (UnitValue) obj;
        Preconditions2.checkNotNull(value, "");
        // Wrapped in a one-element set so the bulk removeKeys can be used.
        Set set = Collections.singleton(key);
        Preconditions2.requireNonNull(set, "singleton(element)");
        LensStore.removeKeys(store, set);
        // Checked after the removal, so the clear event fires only once the last key is gone.
        if (store.keys().isEmpty()) {
            store.subject.onNext(ClearEvent.INSTANCE);
        }
        // The listener runs after the store update, so it sees the key already removed.
        listener.invoke(value);
        return UnitValue.INSTANCE;
    }
}
