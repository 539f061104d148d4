/*
 * Abstract GeneratedMessage subclass that adds only a public no-argument constructor.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventSource2 extends GeneratedMessage {
    public AbstractEventSource2() {
    }
}
