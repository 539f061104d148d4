/*
 * Interface extending Consumer3 with no members of its own.
 */
package com.belrorix.camerakit.internal;

public interface ViewStateSource extends Consumer3 {
}
