package com.belrorix.camerakit.internal;

/** The common base of AbstractBaseProxy; each kind gives the members below. */
public abstract class Subscription2 {
}
