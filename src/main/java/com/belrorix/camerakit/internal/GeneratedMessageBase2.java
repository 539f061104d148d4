/*
 * Empty abstract GeneratedMessage subclass with only a public no-argument constructor.
 */
package com.belrorix.camerakit.internal;

public abstract class GeneratedMessageBase2 extends GeneratedMessage {
    public GeneratedMessageBase2() {
    }
}
