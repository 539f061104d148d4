/*
 * Builds a new MediaProcessorSession on each get call, pulling the core config, lens core,
 * media-picker configuration and session bridge from their providers every time. The picker
 * configuration's isReady result becomes the session's trace flag. The bridge's schedulers are
 * paired with a fixed DefaultLensMediaProcessor path to form the session's dependencies.
 */
package com.belrorix.camerakit.internal;

public final class DefaultLensMediaProcessorFactory implements Provider3 {
    public final CoreConfigProvider coreConfigProvider;
    public final Provider3 lensCoreProvider;
    public final Provider3 mediaPickerConfigProvider;
    public final SessionBridgeProvider dependenciesProvider;

    public DefaultLensMediaProcessorFactory(CoreConfigProvider coreConfigProvider, Provider3 lensCoreProvider, Provider3 mediaPickerConfigProvider, SessionBridgeProvider dependenciesProvider) {
        this.coreConfigProvider = coreConfigProvider;
        this.lensCoreProvider = lensCoreProvider;
        this.mediaPickerConfigProvider = mediaPickerConfigProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        ImageProcessing.ImageProcessorSource coreConfig = (ImageProcessing.ImageProcessorSource) this.coreConfigProvider.get();
        Observable lensCore = (Observable) this.lensCoreProvider.get();
        MediaPicker.PickerHost mediaPickerConfig = (MediaPicker.PickerHost) this.mediaPickerConfigProvider.get();
        SessionBridge bridge = (SessionBridge) this.dependenciesProvider.get();
        // Both checks run after all four providers have already been queried.
        Preconditions2.checkNotNull(lensCore, "lensCore");
        Preconditions2.checkNotNull(mediaPickerConfig, "mediaPickerConfiguration");
        // The trace flag is taken from readiness at build time, not re-read later by this factory.
        boolean enableTrace = mediaPickerConfig.isReady();
        DottedPath dottedPath = new DottedPath("DefaultLensMediaProcessor");
        DisposableSchedulersProvider schedulersProvider = bridge.session;
        LensesDependencies dependencies = new LensesDependencies(dottedPath, schedulersProvider);
        return new MediaProcessorSession(coreConfig, lensCore, enableTrace, dependencies);
    }
}
