/*
 * Converts a subclass instance to a SerializedSubject, returning it unchanged when it already is
 * one and wrapping it otherwise.
 */
package com.belrorix.camerakit.internal;

public abstract class CameraLifecycleBase extends Observable implements Observer {
    public final SerializedSubject toWrapper() {
        if (this instanceof SerializedSubject) {
            return (SerializedSubject) this;
        }
        return new SerializedSubject(this);
    }
}
