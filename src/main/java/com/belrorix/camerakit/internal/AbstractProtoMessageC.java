/*
 * Abstract GeneratedMessageBase subtype that declares nothing beyond what it inherits.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProtoMessageC extends GeneratedMessageBase {
}
