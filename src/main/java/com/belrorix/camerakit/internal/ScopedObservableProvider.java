/*
 * Exposes typed config values as observables. Each observe method reads the key's descriptor id,
 * starts from the component store's update stream and maps each update through a type-specific
 * lookup built from that id, the key and the scheduler policy. All seven methods follow this one
 * path and differ only in their key type and lookup class. When the policy is a DeferredKeyMarker
 * and the id is null, the stream is first wrapped in an ObservableWrapper.
 */
package com.belrorix.camerakit.internal;

public final class ScopedObservableProvider implements TypedValueSource {
    public final ConfigComponent component;
    public final DefaultPolicy scheduler;

    public ScopedObservableProvider(ConfigComponent component, DefaultPolicy scheduler) {
        this.component = component;
        this.scheduler = scheduler;
    }

    @Override
    public final Observable observeInt(ConfigProperty key) {
        // A null key fails here, before any stream is touched.
        Preconditions2.checkNotNullParameter(key, "key");
        String keyId = key.descriptor().id;
        Observable base = this.component.store.updates;
        DefaultPolicy scheduler = this.scheduler;
        Observable source = base;
        // Wrapping happens only when both conditions hold; any other policy, or any non-null id,
        // maps the raw store stream.
        if (scheduler instanceof DeferredKeyMarker && keyId == null) {
            // getClass throws NullPointerException if the store stream is null, so a missing
            // stream fails here rather than inside the wrapper.
            source.getClass();
            source = new ObservableWrapper(source);
        }
        // The lookup captures the id read above, so the returned observable does not read the
        // descriptor again on later updates.
        return source.map(new IntegerConfigLookup(keyId, key, scheduler));
    }

    @Override
    public final Observable observeDouble(DoubleKey doubleKey) {
        Preconditions2.checkNotNullParameter(doubleKey, "key");
        // Double values take a DoubleKey rather than a ConfigProperty but follow the same path.
        String keyId = doubleKey.descriptor().id;
        Observable base = this.component.store.updates;
        DefaultPolicy scheduler = this.scheduler;
        Observable source = base;
        if (scheduler instanceof DeferredKeyMarker && keyId == null) {
            source.getClass();
            source = new ObservableWrapper(source);
        }
        return source.map(new DoubleConfigLookup(keyId, doubleKey, scheduler));
    }

    @Override
    public final Observable observeLong(ConfigProperty key) {
        Preconditions2.checkNotNullParameter(key, "key");
        String keyId = key.descriptor().id;
        Observable base = this.component.store.updates;
        DefaultPolicy scheduler = this.scheduler;
        Observable source = base;
        if (scheduler instanceof DeferredKeyMarker && keyId == null) {
            source.getClass();
            source = new ObservableWrapper(source);
        }
        // Long values go through ConfigLongLookup with the same id, key and policy.
        return source.map(new ConfigLongLookup(keyId, key, scheduler));
    }

    @Override
    public final Observable observeString(ConfigProperty key) {
        Preconditions2.checkNotNullParameter(key, "key");
        String keyId = key.descriptor().id;
        Observable base = this.component.store.updates;
        DefaultPolicy scheduler = this.scheduler;
        Observable source = base;
        if (scheduler instanceof DeferredKeyMarker && keyId == null) {
            source.getClass();
            source = new ObservableWrapper(source);
        }
        // String values go through StringConfigurationReader with the same three inputs.
        return source.map(new StringConfigurationReader(keyId, key, scheduler));
    }

    @Override
    public final Observable observeByteArray(ConfigProperty key) {
        Preconditions2.checkNotNullParameter(key, "key");
        String keyId = key.descriptor().id;
        Observable base = this.component.store.updates;
        DefaultPolicy scheduler = this.scheduler;
        Observable source = base;
        if (scheduler instanceof DeferredKeyMarker && keyId == null) {
            source.getClass();
            source = new ObservableWrapper(source);
        }
        // Byte array values go through ByteArrayConfigurationReader with the same three inputs.
        return source.map(new ByteArrayConfigurationReader(keyId, key, scheduler));
    }

    @Override
    public final Observable observeBoolean(ConfigProperty key) {
        Preconditions2.checkNotNullParameter(key, "key");
        String keyId = key.descriptor().id;
        Observable base = this.component.store.updates;
        DefaultPolicy scheduler = this.scheduler;
        Observable source = base;
        if (scheduler instanceof DeferredKeyMarker && keyId == null) {
            source.getClass();
            source = new ObservableWrapper(source);
        }
        // Boolean values go through BooleanConfigLookup with the same three inputs.
        return source.map(new BooleanConfigLookup(keyId, key, scheduler));
    }

    @Override
    public final Observable observeEntry(ConfigProperty key) {
        Preconditions2.checkNotNullParameter(key, "key");
        String keyId = key.descriptor().id;
        Observable base = this.component.store.updates;
        DefaultPolicy scheduler = this.scheduler;
        Observable source = base;
        if (scheduler instanceof DeferredKeyMarker && keyId == null) {
            source.getClass();
            source = new ObservableWrapper(source);
        }
        // Whole entries go through ConfigEntryLookup with the same three inputs.
        return source.map(new ConfigEntryLookup(keyId, key, scheduler));
    }
}
