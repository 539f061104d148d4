/*
 * Accumulator that orders a lens list by a priority using the Function22 held in the
 * ProviderHolder. Empty lists return the shared empty holder without invoking that function.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class LensListSorter implements Accumulator {
    public final ProviderHolder provider;

    public LensListSorter(ProviderHolder provider) {
        this.provider = provider;
    }

    @Override // com.belrorix.camerakit.internal.Accumulator
    public final Object accumulate(Object obj, Object obj2) {
        List list = (List) obj;
        LensPriority priority = (LensPriority) obj2;
        Preconditions2.checkParameterNotNull(list, "lenses");
        Preconditions2.checkParameterNotNull(priority, "priority");
        if (list.isEmpty()) {
            return EmptyListHolder.EMPTY;
        }
        // The function is read from provider.value on every call rather than cached, so a
        // non-empty accumulate needs it to be set by then.
        Function22 function22 = (Function22) this.provider.value;
        return (List) function22.invoke(list, priority);
    }
}
