package com.belrorix.camerakit.internal;

/** The common supertype of DefaultSingleton, DefaultSingleton3; they share no members through it. */
public abstract class SingletonBase {
}
