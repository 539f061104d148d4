/*
 * Provider whose get returns the second element of a ConfigPair2, read again on every call.
 */
package com.belrorix.camerakit.internal;

public final class FieldValueProvider implements Provider3 {
    public final ConfigPair2 source;

    public FieldValueProvider(ConfigPair2 configPair) {
        this.source = configPair;
    }

    @Override // com.belrorix.camerakit.internal.Provider3
    public final Object get() {
        return this.source.second;
    }
}
