/*
 * Adds no members to GeneratedMessage and only gives subclasses a shared abstract parent.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseProtoMessage3 extends GeneratedMessage {
}
