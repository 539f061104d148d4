/*
 * Empty abstract subclass of GeneratedMessage, adding no fields or behaviour.
 */
package com.belrorix.camerakit.internal;

public abstract class eq2 extends GeneratedMessage {
}
