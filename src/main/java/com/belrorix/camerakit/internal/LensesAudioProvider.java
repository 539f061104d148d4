/*
 * Supplies the lens audio component, or the empty audio instance once the SessionFactory from
 * disposeOnClose reports it is disposed. Both providers are queried on every get call, so the
 * choice follows the disposed flag at that moment.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class LensesAudioProvider implements Provider3 {
    public final Provider3 defaultLensesAudio;
    public final Provider3 disposeOnClose;

    public LensesAudioProvider(Provider3 defaultLensesAudio, Provider3 disposeOnClose) {
        this.defaultLensesAudio = defaultLensesAudio;
        this.disposeOnClose = disposeOnClose;
    }

    @Override
    public final Object get() {
        Object audio = (LensAdjustmentChannel) defaultLensesAudio.get();
        SessionFactory shutdown = (SessionFactory) disposeOnClose.get();
        Preconditions2.checkNotNullParameter(audio, "defaultLensesAudio");
        Preconditions2.checkNotNullParameter(shutdown, "disposeOnClose");
        // Once disposed, the empty audio instance is handed out instead.
        if (shutdown.disposed) {
            audio = LensesComponent.Audio.Empty.INSTANCE;
        }
        // The final check applies to whichever instance was chosen, the default one or the empty
        // one.
        ProviderChecks.checkProvided(audio);
        return audio;
    }
}
