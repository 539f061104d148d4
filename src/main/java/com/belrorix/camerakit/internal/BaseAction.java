package com.belrorix.camerakit.internal;

/** The common supertype of DefaultAction; they share no members through it. */
public abstract class BaseAction {
}
