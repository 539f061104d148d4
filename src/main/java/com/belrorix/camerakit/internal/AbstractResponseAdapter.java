/*
 * Abstract ProtoMessageBase subtype that declares nothing beyond its superclass.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractResponseAdapter extends ProtoMessageBase {
}
