/*
 * Effect processor that wires a graph of lens providers at construction and hands out a renderer
 * on demand. The constructor builds each provider after the ones it takes: repository, then cache,
 * source, adjustments session, adjustments, adjusted lens and loader. Each one is wrapped in a
 * DoubleCheckProvider unless it already is one. renderer() reads a lazily held value built from
 * this component, and close() shuts the adjustments session. Three static configuration keys, for
 * adaptive tone mapping, portrait and watermark lenses, all default to the same shared byte array.
 */
package com.belrorix.camerakit.internal;

import imageeffects.EffectProcessor;

public final class CameraKitLensComponent implements EffectProcessor {
    public static final DynamicConfigurationKey ADAPTIVE_TONE_MAPPING_LENS_KEY;
    public static final DynamicConfigurationKey PORTRAIT_LENS_KEY;
    public static final DynamicConfigurationKey WATERMARK_LENS_KEY;
    public final SafeLazy processorLazy;
    public final Provider3 lensRepository;
    public final Provider3 lensCache;
    public final Provider3 lensSource;
    public final Provider3 adjustmentsProvider;
    public final Provider3 adjustments;
    public final Provider3 lensProvider;
    public final Provider3 lensLoader;

    static {
        // All three key delegates share this one default array rather than each holding its own.
        byte[] bytes = ByteArrayDefaults.DEFAULT;
        ConfigKeyDelegate v = new ConfigKeyDelegate(byte[].class, bytes);
        // The delegate's keyName repeats the key's own name, so keep the two strings in step when
        // renaming a key.
        v.keyName = "CAMERA_KIT_ADAPTIVE_TONE_MAPPING_LENS";
        ADAPTIVE_TONE_MAPPING_LENS_KEY = new DynamicConfigurationKey("CAMERA_KIT_ADAPTIVE_TONE_MAPPING_LENS", v);
        ConfigKeyDelegate configKeyDelegate = new ConfigKeyDelegate(byte[].class, bytes);
        configKeyDelegate.keyName = "CAMERA_KIT_PORTRAIT_LENS";
        PORTRAIT_LENS_KEY = new DynamicConfigurationKey("CAMERA_KIT_PORTRAIT_LENS", configKeyDelegate);
        ConfigKeyDelegate configKeyDelegate2 = new ConfigKeyDelegate(byte[].class, bytes);
        configKeyDelegate2.keyName = "CAMERA_KIT_WATERMARK_LENS";
        WATERMARK_LENS_KEY = new DynamicConfigurationKey("CAMERA_KIT_WATERMARK_LENS", configKeyDelegate2);
    }

    public CameraKitLensComponent(LensesComponentBase lensesComponentBase, LensFactoryFunction2 lensFactoryFunction2, AdjustmentSettings adjustmentSettings) {
        StateProvider2 stateProvider2 = new StateProvider2(this);
        // The state provider receives this component before any provider field below has been
        // assigned.
        this.processorLazy = new SafeLazy(stateProvider2);
        InstanceProvider factoryInstance = new InstanceProvider(lensFactoryFunction2);
        RepositoryDependencyProvider repositoryDependency = new RepositoryDependencyProvider(lensesComponentBase);
        LensRepositoryProvider lensRepositoryProvider = new LensRepositoryProvider(repositoryDependency);
        Provider3 provider2 = (Provider3) lensRepositoryProvider;
        // The wrap is skipped only for a provider that is already a DoubleCheckProvider, so none
        // is wrapped twice; the same test repeats for each provider below.
        if (!((Object) lensRepositoryProvider instanceof DoubleCheckProvider)) {
            provider2 = new DoubleCheckProvider(provider2);
        }
        this.lensRepository = provider2;
        Provider3 provider22 = new LensCacheProvider(factoryInstance, provider2);
        if (!(provider22 instanceof DoubleCheckProvider)) {
            provider22 = new DoubleCheckProvider(provider22);
        }
        this.lensCache = provider22;
        SourceDependencyProvider sourceDependency = new SourceDependencyProvider(lensesComponentBase);
        Provider3 provider23 = new LensSourceProvider(provider22, sourceDependency);
        if (!(provider23 instanceof DoubleCheckProvider)) {
            provider23 = new DoubleCheckProvider(provider23);
        }
        this.lensSource = provider23;
        InstanceProvider settingsInstance = new InstanceProvider(adjustmentSettings);
        // The adjustments session provider comes from a shared default rather than from the
        // constructor arguments. The same wrapped instance goes to both the adjustments and loader
        // providers and is used by close().
        NewSessionFactoryProvider defaultProvider3 = DefaultsHolder.DEFAULT;
        Provider3 provider27 = (Provider3) defaultProvider3;
        if (!((Object) defaultProvider3 instanceof DoubleCheckProvider)) {
            provider27 = new DoubleCheckProvider(provider27);
        }
        this.adjustmentsProvider = provider27;
        LensAdjustmentsProvider lensAdjustmentsProvider = new LensAdjustmentsProvider(settingsInstance, provider23, provider2, provider27);
        Provider3 provider24 = (Provider3) lensAdjustmentsProvider;
        if (!((Object) lensAdjustmentsProvider instanceof DoubleCheckProvider)) {
            provider24 = new DoubleCheckProvider(provider24);
        }
        this.adjustments = provider24;
        Provider3 provider25 = new AdjustedLensProvider(provider24);
        if (!(provider25 instanceof DoubleCheckProvider)) {
            provider25 = new DoubleCheckProvider(provider25);
        }
        this.lensProvider = provider25;
        LoaderDependencyProvider loaderDependency = new LoaderDependencyProvider(lensesComponentBase);
        // The loader takes the wrapped adjustments and repository providers, plus the same source
        // dependency object that lensSource was built from.
        Provider3 provider26 = new LensLoaderProvider(provider24, provider2, loaderDependency, sourceDependency, provider27);
        if (!(provider26 instanceof DoubleCheckProvider)) {
            provider26 = new DoubleCheckProvider(provider26);
        }
        this.lensLoader = provider26;
    }

    @Override
    public final void close() {
        LensLibraryLog logger2 = SharedState.lock;
        logger2.log("LensAdjustmentsComponent", "close");
        ((AdjustmentsSession) this.adjustmentsProvider.get()).close();
        logger2.log("LensAdjustmentsComponent", "closed");
    }

    @Override
    public final EffectProcessor.EffectRenderer renderer() {
        Object value = this.processorLazy.getValue();
        // A null lazy value fails this check before the cast, so renderer() never returns null.
        Preconditions2.checkNotNullValue(value, "<get-processor>(...)");
        return (EffectProcessor.EffectRenderer) value;
    }
}
