package com.belrorix.camerakit.internal;

/** The common supertype of EqualityWrapper; they share no members through it. */
public abstract class JsonTreeElement {
}
