/*
 * Single-method interface that supplies an AbstractEmitterTask through getResult.
 */
package com.belrorix.camerakit.internal;

public interface ResultProvider2 {
    AbstractEmitterTask getResult();
}
