/*
 * Abstract ProtoMessageBase subtype with no fields or methods of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventSerializer extends ProtoMessageBase {
}
