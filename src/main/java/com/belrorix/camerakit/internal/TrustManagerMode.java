/*
 * Lists the three trust manager modes FAKE, MTLS and CUSTOM_MANAGERS, in that ordinal order.
 */
package com.belrorix.camerakit.internal;

public enum TrustManagerMode {
   FAKE,
   MTLS,
   CUSTOM_MANAGERS;
}
