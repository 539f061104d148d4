/*
 * Four field kinds; only VECTOR and PACKED_VECTOR are flagged as holding a list.
 */
package com.belrorix.camerakit.internal;

public enum FieldType {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);

    private final boolean isList;

    FieldType(boolean isList) {
        this.isList = isList;
    }
}
