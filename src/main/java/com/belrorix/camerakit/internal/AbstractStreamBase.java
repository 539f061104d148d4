/*
 * Abstract subclass of GeneratedMessage that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractStreamBase extends GeneratedMessage {
}
