/*
 * Abstract message base with no members of its own; subclasses get GeneratedMessage behaviour as
 * is.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMediaMessage extends GeneratedMessage {
}
