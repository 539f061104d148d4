/*
 * Abstract subclass of AbstractBase with nothing beyond what it inherits.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractTaskHolder extends AbstractBase {
}
