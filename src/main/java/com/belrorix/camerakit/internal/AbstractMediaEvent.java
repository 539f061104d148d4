/*
 * Abstract MediaEvent subclass that adds no members, giving event types a shared parent.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMediaEvent extends MediaEvent {
}
