/*
 * Abstract message base that adds nothing to GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class LensMessageBase3 extends GeneratedMessage {
}
