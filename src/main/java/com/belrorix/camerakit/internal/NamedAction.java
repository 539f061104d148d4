/*
 * An abstract ContentUriHolder subtype whose subclasses must supply a name.
 */
package com.belrorix.camerakit.internal;

public abstract class NamedAction extends ContentUriHolder {
    public abstract String getName();
}
