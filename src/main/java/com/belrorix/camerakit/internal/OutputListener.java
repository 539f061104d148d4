/*
 * A single-method callback that receives an Observer2 through onOutput.
 */
package com.belrorix.camerakit.internal;

public interface OutputListener {
    void onOutput(Observer2 observer);
}
