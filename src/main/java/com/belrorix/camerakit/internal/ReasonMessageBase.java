/*
 * Abstract subclass of GeneratedMessage whose body is empty.
 */
package com.belrorix.camerakit.internal;

public abstract class ReasonMessageBase extends GeneratedMessage {
}
