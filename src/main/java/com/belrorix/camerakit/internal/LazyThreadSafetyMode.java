/*
 * Three modes a lazy value can use: synchronized, publication or none.
 */
package com.belrorix.camerakit.internal;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
