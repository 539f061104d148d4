/*
 * Empty abstract GeneratedMessage subtype; it declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractGeneratedMessage extends GeneratedMessage {
}
