/*
 * Provider that gets the default legal processor and the session factory, and builds from them one
 * shared stream whose resources are tied to the session. A holder that starts with a no-op
 * disposable is added to the session factory (checked as disposeOnClose) before the stream is
 * built, and that same holder goes to both the collector and the final mapping function. Every
 * get() call builds a new holder and a new stream.
 */
package com.belrorix.camerakit.internal;

public final class DefaultLegalProcessorProvider implements Provider3 {
    public final Provider3 defaultLegalProcessorSource;
    public final Provider3 disposeSource;

    public DefaultLegalProcessorProvider(Provider3 provider2, Provider3 provider22) {
        this.defaultLegalProcessorSource = provider2;
        this.disposeSource = provider22;
    }

    @Override
    public final Object get() {
        DefaultLegalProcessor defaultLegalProcessor = (DefaultLegalProcessor) this.defaultLegalProcessorSource.get();
        SessionFactory sessionFactory = (SessionFactory) this.disposeSource.get();
        Preconditions2.checkNotNullParameter(defaultLegalProcessor, "defaultLegalProcessor");
        Preconditions2.checkNotNullParameter(sessionFactory, "disposeOnClose");
        // The holder starts with a no-op disposable, so it already has a valid value before
        // anything else is put in it.
        DisposableHolder disposableHolder = new DisposableHolder(NoOpDisposable.INSTANCE);
        sessionFactory.add(disposableHolder);
        Observable source = Observable.C(defaultLegalProcessor).S(IdentityFunction.INSTANCE);
        StaticConfigCollector staticConfigCollector = new StaticConfigCollector(disposableHolder);
        source.getClass();
        // The collector and the disposing mapper both get the shared stream's holder, so the
        // collecting side and the disposing side work on the same disposable.
        SharedStream shared = new CollectingStream(source, staticConfigCollector).P().V();
        return shared.S(new DisposingFunction(shared, disposableHolder));
    }
}
