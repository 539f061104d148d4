/*
 * Holds one shared KeyValueDefaults pairing INT32 keys with STRING values.
 */
package com.belrorix.camerakit.internal;

public abstract class ConstantHolder {

    public static final KeyValueDefaults DEFAULT_ENTRY =
            new KeyValueDefaults(FieldType.INT32, 0, FieldType.STRING, "");

}
