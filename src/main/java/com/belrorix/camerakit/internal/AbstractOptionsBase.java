/*
 * Abstract subtype of AbstractEmitterTask that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractOptionsBase extends AbstractEmitterTask {
}
