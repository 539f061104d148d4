/*
 * Abstract subclass of OptionsBase that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractSettings extends OptionsBase {
}
