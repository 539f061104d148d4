/*
 * Chooses the audio source for a session on every get call. An audio source configured in the
 * external options takes precedence. Otherwise, when the app holds RECORD_AUDIO, a new
 * AudioRecordProcessor runs on the scheduled executor under an "audioProcessorSource" tag, and
 * without the permission the default source is returned. The two InstanceFactory fields are read
 * through their instance values, while the executor provider's get is called anew each time.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import processorsource.ImageProcessorSource;

public final class AudioProcessorProvider2 implements Provider3 {
    public final InstanceFactory externalOptionsProvider;
    public final InstanceFactory contextProvider;
    public final Provider3 disposableExecutorsProvider;

    public AudioProcessorProvider2(
            InstanceFactory externalOptionsProvider,
            InstanceFactory contextProvider,
            Provider3 disposableExecutorsProvider) {

        this.externalOptionsProvider = externalOptionsProvider;
        this.contextProvider = contextProvider;
        this.disposableExecutorsProvider = disposableExecutorsProvider;
    }

    @Override
    public final Object get() {
        return instance((AtomicReference) externalOptionsProvider.instance,
                (Context) contextProvider.instance,
                (DisposableSchedulersProvider) disposableExecutorsProvider.get());
    }

    /**
     * Permission is checked at call time, so a grant or revoke between calls changes the result; a
     * null options value and an options value with no audioSource both fall through to that check.
     */
    private static ImageProcessorSource instance(AtomicReference externalOptions, Context context, DisposableSchedulersProvider disposableExecutors) {
        Preconditions2.checkNotNullParameter(externalOptions, "externalOptions");
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(disposableExecutors, "disposableExecutors");
        ViewStubController options = (ViewStubController) externalOptions.get();
        ImageProcessorSource audioProcessorSource;
        if (options == null || (audioProcessorSource = options.audioSource) == null) {
            ImageProcessorSource imageSource;
            if (
                    ContextCompat.checkSelfPermission(
                            context, "android.permission.RECORD_AUDIO"
                    ) == PackageManager.PERMISSION_GRANTED) {
                TaggedExecutor executor = new TaggedExecutor(
                        (ScheduledThreadPoolExecutor) disposableExecutors.scheduledExecutor(),
                        new ExecutorTag("audioProcessorSource"));
                imageSource = new AudioRecordProcessor(executor);
            } else {
                imageSource = ImageProcessorSource.Companion.DEFAULT;
            }
            return imageSource;
        }

        return audioProcessorSource;
    }
}
