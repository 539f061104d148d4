/*
 * Forwards an androidx lifecycle to an EventEmitter: each of the six DefaultLifecycleObserver
 * callbacks checks its owner argument and emits the matching Lifecycle.Event, so the emitter sees
 * events in the order the lifecycle delivers them.
 */
package com.belrorix.camerakit.internal;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEmitter implements DefaultLifecycleObserver {
    public final EventEmitter emitter;

    public LifecycleEmitter(EventEmitter emitter) {
        // The emitter is checked once here and is then shared by every callback.
        Preconditions2.checkParameterNotNull(emitter, "emitter");
        this.emitter = emitter;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // The owner is only checked, never stored, so one emitter can observe any number of owners
        // and cannot tell their events apart.
        Preconditions2.checkParameterNotNull(owner, "owner");
        emitter.emit(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Preconditions2.checkParameterNotNull(owner, "owner");
        emitter.emit(Lifecycle.Event.ON_START);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Preconditions2.checkParameterNotNull(owner, "owner");
        emitter.emit(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        Preconditions2.checkParameterNotNull(owner, "owner");
        emitter.emit(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        Preconditions2.checkParameterNotNull(owner, "owner");
        emitter.emit(Lifecycle.Event.ON_STOP);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Preconditions2.checkParameterNotNull(owner, "owner");
        emitter.emit(Lifecycle.Event.ON_DESTROY);
    }
}
