/*
 * Supplies a new, empty, untyped ArrayList every time create is called.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;

public final class ArrayListFactory implements ValueFactory {
    @Override
    public final Object create() {
        return new ArrayList();
    }
}
