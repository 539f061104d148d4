/*
 * Abstract base that adds no members to GeneratedMessage and serves as a common parent type.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoBase extends GeneratedMessage {
}
