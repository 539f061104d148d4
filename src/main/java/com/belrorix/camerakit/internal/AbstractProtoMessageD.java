/*
 * Empty abstract GeneratedMessageBase subtype that adds no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProtoMessageD extends GeneratedMessageBase {
}
