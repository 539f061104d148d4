/*
 * Reads typed configuration values synchronously. Each read calls the matching observe method on
 * delegate, takes its F() result, and casts it to the requested type.
 */
package com.belrorix.camerakit.internal;

public final class TypedValueReader implements MediaMetadataSource {
    public final ScopedObservableProvider delegate;

    public TypedValueReader(ScopedObservableProvider delegate) {
        this.delegate = delegate;
    }

    @Override // com.belrorix.camerakit.internal.MediaMetadataSource
    public final boolean hasMetadata(ConfigProperty key) {
        Preconditions2.checkNotNullParameter(key, "key");
        // Unboxes the Boolean, so a null result throws NullPointerException.
        return (Boolean) this.delegate.observeBoolean(key).F();
    }

    @Override // com.belrorix.camerakit.internal.MediaMetadataSource
    public final String readString(ConfigProperty key) {
        return (String) this.delegate.observeString(key).F();
    }

    @Override // com.belrorix.camerakit.internal.MediaMetadataSource
    public final float readFloat(DynamicConfigurationKey key) {
        Preconditions2.checkNotNullParameter(key, "key");
        // Any Number is accepted and converted; for example, a Double 2.5 gives 2.5f.
        return ((Number) this.delegate.observeFloat(key).F()).floatValue();
    }

    @Override // com.belrorix.camerakit.internal.MediaMetadataSource
    public final int readInt(DynamicConfigurationKey key) {
        // intValue narrows the value: a Double 3.9 gives 3, and a Long 4294967301 keeps its low 32
        // bits, giving 5.
        return ((Number) this.delegate.observeInt(key).F()).intValue();
    }

    @Override // com.belrorix.camerakit.internal.MediaMetadataSource
    public final long readLong(DynamicConfigurationKey key) {
        return ((Number) this.delegate.observeLong(key).F()).longValue();
    }

    @Override // com.belrorix.camerakit.internal.MediaMetadataSource
    public final byte[] readBytes(DynamicConfigurationKey key) {
        // Returns whatever array F() yields; a result that is not a byte[] throws
        // ClassCastException.
        return (byte[]) this.delegate.observeBytes(key).F();
    }
}
