/*
 * Builds a processor component for the media picker when the picker host reports ready, and
 * returns NullMarker.INSTANCE otherwise. The lenses component is read from the InstanceFactory's
 * stored instance, while the configuration and repository providers are queried on every call.
 * Each ready call returns a new DaggerProcessorComponent.
 */
package com.belrorix.camerakit.internal;

public final class MediaPickerLensesProvider implements Provider3 {
    public final InstanceFactory lensesComponentProvider;
    public final Provider3 mediaPickerConfigurationProvider;
    public final Provider3 mediaRepositoryProvider;

    public MediaPickerLensesProvider(InstanceFactory instanceFactory, Provider3 configurationProvider, Provider3 repositoryProvider) {
        this.lensesComponentProvider = instanceFactory;
        this.mediaPickerConfigurationProvider = configurationProvider;
        this.mediaRepositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        LensesComponentBase lensesComponent = (LensesComponentBase) this.lensesComponentProvider.instance;
        // Both providers are called before the ready check, so they run even when the result is
        // NullMarker.INSTANCE.
        MediaPicker.PickerHost pickerHost = (MediaPicker.PickerHost) this.mediaPickerConfigurationProvider.get();
        MediaProcessorSession mediaProcessorSession = (MediaProcessorSession) this.mediaRepositoryProvider.get();
        Preconditions2.checkNotNullParameter(lensesComponent, "defaultLensesComponent");
        Preconditions2.checkNotNullParameter(pickerHost, "mediaPickerConfiguration");
        Preconditions2.checkNotNullParameter(mediaProcessorSession, "mediaRepository");
        if (pickerHost.isReady()) {
            DaggerProcessorComponent daggerProcessorComponent = new DaggerProcessorComponent();
            // The lenses component fills both graph and dependencies, the repository session
            // becomes config, and the host becomes listener. enabled is always FALSE here.
            daggerProcessorComponent.graph = lensesComponent;
            daggerProcessorComponent.dependencies = lensesComponent;
            daggerProcessorComponent.config = mediaProcessorSession;
            daggerProcessorComponent.enabled = Boolean.FALSE;
            daggerProcessorComponent.listener = pickerHost;
            return daggerProcessorComponent;
        }
        return NullMarker.INSTANCE;
    }
}
