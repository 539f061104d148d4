/*
 * Empty abstract subtype of GeneratedMessageBase that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProtoMessageA extends GeneratedMessageBase {
}
