package com.belrorix.camerakit.internal;

/** The common supertype of EmptyDisposable; they share no members through it. */
public abstract class SealedState {
}
