/*
 * Abstract subtype of AbstractBaseProxy that adds no members or behaviour.
 */
package com.belrorix.camerakit.internal;

public abstract class LensBaseTask extends AbstractBaseProxy {

}
