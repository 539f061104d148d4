package com.belrorix.camerakit.internal;

/** The common supertype of ByUriRequest; they share no members through it. */
public abstract class RequestKey {
}
