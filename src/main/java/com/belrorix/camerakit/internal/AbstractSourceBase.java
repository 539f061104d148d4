/*
 * Declares another abstract GeneratedMessageBase subtype with no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractSourceBase extends GeneratedMessageBase {
}
