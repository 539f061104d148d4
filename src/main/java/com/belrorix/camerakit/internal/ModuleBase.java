package com.belrorix.camerakit.internal;

/** The common supertype of DefaultModuleSingleton; they share no members through it. */
public abstract class ModuleBase {
}
