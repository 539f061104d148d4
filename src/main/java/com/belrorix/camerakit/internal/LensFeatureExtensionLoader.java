/*
 * Registers a LensFeatureMetadataRepository adapter with an extension registry and exposes that
 * registration as a disposable. getObservable turns this provider into a stream through
 * StreamAdapters. With no registry, or when extend returns null, the result is Disposable.empty().
 * When the repository class cannot be loaded or linked, a no-op closeable is wrapped instead.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.Extension;
import com.belrorix.camerakit.lenses.LensFeatureMetadataRepository;

import java.io.Closeable;

public final class LensFeatureExtensionLoader implements ObservableProvider {
    public final Extension.Registry registry;
    public final CallFactory repository;

    public LensFeatureExtensionLoader(Extension.Registry registry, CallFactory repository) {
        this.registry = registry;
        this.repository = repository;
    }

    @Override
    public final Observable getObservable() {
        return StreamAdapters.toStream(this);
    }

    @Override
    public final Disposable getSubscriber() {
        Extension.Registry registry = this.registry;
        if (registry != null) {
            CallFactory repository = this.repository;
            Closeable closeable;

            try {
                // Lets the catch clause below name ClassNotFoundException.
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // The type name is the Kotlin class text with the reflection-unavailable suffix
                // removed and each '$' replaced by '.', so a nested name Outer$Inner becomes
                // Outer.Inner.
                String typeName = JvmClassMapping.kotlinClassOf(LensFeatureMetadataRepository.class).toString();
                typeName = StringReplacer.replaceAll(typeName, " (Kotlin reflection is not available)", "");
                typeName = StringReplacer.replaceAll(typeName, "$", ".");
                closeable = registry.extend((LensFeatureMetadataRepository) new RepositoryAdapter(repository), typeName, null);
            } catch (LinkageError | ClassNotFoundException e) {
                closeable = NoOpCloseable.instance;
            }

            // A null result from extend skips wrapping and falls through to the empty disposable.
            if (closeable != null) {
                return StreamExtensionsKt.toSink(closeable);
            }
        }
        return Disposable.empty();
    }
}
