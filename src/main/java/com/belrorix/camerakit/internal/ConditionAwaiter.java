package com.belrorix.camerakit.internal;

import java.util.concurrent.locks.ReentrantLock;

public final class ConditionAwaiter implements EmissionSource {
    public final MediaProcessorSession owner;

    public ConditionAwaiter(MediaProcessorSession sessionOwner) {
        this.owner = sessionOwner;
    }

    @Override
    public void accept(ObservableCreateEmitter targetEmitter) throws InterruptedException {
        MediaProcessorSession sessionRef = this.owner;
        
        // Validate that the session is available
        String checkMessage = "this$0";
        NullChecks.checkParameter(sessionRef, checkMessage);
        
        // Disposing the emitter runs the session's detach task
        Disposable disposableWrapper = Disposable.fromTask(new SessionDetachTask(sessionRef));
        DisposableResources.set(targetEmitter, disposableWrapper);
        
        ReentrantLock sessionLock = sessionRef.lock;
        sessionLock.lock();
        
        try {
            // Wait until the emitter is disposed or an input is available
            while (!DisposableResources.isDisposed((Disposable) targetEmitter.get())
                    && sessionRef.currentInput.get() == null) {
                // The condition is re-checked after every wakeup, so a spurious wakeup simply
                // waits again.
                sessionRef.inputAvailable.await();
            }
        } finally {
            sessionLock.unlock();
        }
        
        // If an input is present, deliver it on targetEmitter.
        Object rawSource = sessionRef.currentInput.get();
        com.belrorix.camerakit.MediaPicker.MediaPickerSource typedSource = (com.belrorix.camerakit.MediaPicker.MediaPickerSource) rawSource;
        if (typedSource != null) {
            targetEmitter.emit(typedSource);
        }
    }
}
