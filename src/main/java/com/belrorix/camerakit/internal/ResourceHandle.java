/*
 * Interface extending ProtoList that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public interface ResourceHandle extends ProtoList {
}
