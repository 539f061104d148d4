/*
 * Static helper that wraps an ArrayList in a new ListWrapper on each call.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;

public abstract class ListWrapperFactory {

    public static final ListWrapper wrap(ArrayList list) {
        return new ListWrapper(list);
    }
}
