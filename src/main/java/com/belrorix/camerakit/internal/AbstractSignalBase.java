/*
 * Abstract GeneratedMessage subtype with an empty body, usable as a common parent type.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractSignalBase extends GeneratedMessage
{
}
