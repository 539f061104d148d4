/*
 * Abstract GeneratedMessage subclass with only a public no-argument constructor, for message types
 * to extend.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseProtoMessage2 extends GeneratedMessage {
    public BaseProtoMessage2() {
    }
}
