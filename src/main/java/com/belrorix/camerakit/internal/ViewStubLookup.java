/*
 * Mapper that returns the ViewStub stored under a fixed integer index.
 */
package com.belrorix.camerakit.internal;

import android.view.ViewStub;

import java.util.Map;

public final class ViewStubLookup implements Mapper {

    public final int index;

    public ViewStubLookup(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) obj;
        Preconditions2.checkNotNullParameter(map, "it");
        // The int index is boxed to Integer for the lookup, so the map keys must be Integers. A
        // missing entry or a null value throws IllegalStateException naming the index.
        ViewStub viewStub = (ViewStub) map.get(this.index);
        if (viewStub != null) {
            return viewStub;
        }
        throw new IllegalStateException("ViewStub with index = " + this.index + " doesn't exist.");
    }
}
