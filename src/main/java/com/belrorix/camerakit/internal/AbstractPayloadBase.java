/*
 * Abstract GeneratedMessage subtype with no members of its own, serving as a shared base type.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractPayloadBase extends GeneratedMessage
{
}
