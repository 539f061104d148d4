/*
 * Abstract base for request state that adds nothing to the proto message base.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractRequestState extends ProtoMessageBase {
}
