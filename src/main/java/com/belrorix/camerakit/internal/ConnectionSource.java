/*
 * Supplies an Observable from getTransport and a Consumer3 from getConfig.
 */
package com.belrorix.camerakit.internal;

public interface ConnectionSource {

	Observable getTransport();

	Consumer3 getConfig();

}
