/*
 * ClassHolder subtype that passes only its first class argument to its superclass.
 */
package com.belrorix.camerakit.internal;

public final class ClassPairTokenSource extends ClassHolder {

    public ClassPairTokenSource(final Class type, final Class keyType, final Class valueType) {
        super(type);
    }
}
