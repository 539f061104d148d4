/*
 * Empty abstract GeneratedMessage subclass; it declares no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractSettings2 extends GeneratedMessage {
}
