/*
 * Empty abstract GeneratedMessage subclass with only a public no-argument constructor.
 */
package com.belrorix.camerakit.internal;

public abstract class GeneratedMessageExtension2 extends GeneratedMessage {
    public GeneratedMessageExtension2() {
    }
}
