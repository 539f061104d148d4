/*
 * Stream host that also exposes a getSource accessor returning Attributes.
 */
package com.belrorix.camerakit.internal;

public interface LensProvider extends StreamHost {

    Attributes getSource();
}
