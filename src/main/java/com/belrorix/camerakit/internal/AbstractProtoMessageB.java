/*
 * Empty abstract subtype of GeneratedMessageBase with no extra members or behavior.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProtoMessageB extends GeneratedMessageBase {
}
