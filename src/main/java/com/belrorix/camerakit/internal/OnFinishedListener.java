/*
 * Marker interface that adds no members to ResultCallback and gives finish callbacks their own
 * type.
 */
package com.belrorix.camerakit.internal;

public interface OnFinishedListener extends ResultCallback {

}
