/*
 * Abstract subtype of GeneratedMessage that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseDelegateEvent extends GeneratedMessage {
}
