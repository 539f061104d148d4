/*
 * Holds the lens core stream, the lens and configuration repositories, and the dependencies, and
 * exposes views built from them. The getLensCore method returns the value of lensCoreLazy, whose
 * initializer receives this instance. The observable therefore comes from that initializer on
 * request and is not built in the constructor. The lensLazy field is set up the same way. The
 * getLensSource method returns the SourceLoader, which is created eagerly with this instance.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreManager2 implements LensProvider {
    public final Observable lensCore;
    public final CallFactory lensRepository;
    public final ConfigurationRepository configurationRepository;
    public final ErrorPredicate dispatchers;
    public final LensesDependencies config;
    public final SerializedSubject disposables;
    public final SourceLoader lensSource;
    public final SafeLazy lensCoreLazy;
    public final SafeLazy lensLazy;
    public final DefaultProviderA defaultA;
    public final DefaultProviderB defaultB;

    @Override
    public final Consumer3 getLensSource() {
        return this.lensSource;
    }

    @Override
    public final Observable getLensCore() {
        // The cast relies on the value produced by LensCoreLazyInitializer being an Observable.
        return (Observable) this.lensCoreLazy.getValue();
    }

    public LensCoreManager2(Observable lensCore, CallFactory lensRepository, ConfigurationRepository configurationRepository, ErrorPredicate dispatchers, LensesDependencies config) {
        // Only lensCore and configurationRepository are null-checked. The lensRepository,
        // dispatchers and config arguments are stored as given.
        Preconditions2.checkNotNullParameter(lensCore, "lensCore");
        Preconditions2.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.lensCore = lensCore;
        this.lensRepository = lensRepository;
        this.configurationRepository = configurationRepository;
        this.dispatchers = dispatchers;
        this.config = config;
        this.disposables = SubjectFactory.create();
        // The SourceLoader and both initializers receive this instance. They are created after the
        // injected fields are assigned, so those fields are already set when these objects are
        // built.
        this.lensSource = new SourceLoader(this);
        LensCoreLazyInitializer lensCoreInitializer = new LensCoreLazyInitializer(this);
        this.lensCoreLazy = new SafeLazy(lensCoreInitializer);
        LensLazyInitializer lensInitializer = new LensLazyInitializer(this);
        this.lensLazy = new SafeLazy(lensInitializer);
        this.defaultA = DefaultProviderA.INSTANCE;
        this.defaultB = DefaultProviderB.INSTANCE;
    }
}
