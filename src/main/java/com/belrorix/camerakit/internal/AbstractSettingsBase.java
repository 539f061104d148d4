/*
 * Abstract GeneratedMessage subtype with an empty body, adding nothing to its parent.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractSettingsBase extends GeneratedMessage {
}
