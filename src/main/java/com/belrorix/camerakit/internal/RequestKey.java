package com.belrorix.camerakit.internal;

/** The common base of ByUriRequest; each kind gives the members below. */
public abstract class RequestKey {
}
