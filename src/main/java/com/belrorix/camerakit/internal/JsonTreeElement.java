package com.belrorix.camerakit.internal;

/** The common base of EqualityWrapper; each kind gives the members below. */
public abstract class JsonTreeElement {
}
