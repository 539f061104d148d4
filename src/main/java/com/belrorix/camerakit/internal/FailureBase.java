package com.belrorix.camerakit.internal;

/** The common supertype of AssetLoadFailure; they share no members through it. */
public abstract class FailureBase {
}
