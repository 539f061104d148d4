/*
 * Declares one method that produces an object, with no constraint on its type.
 */
package com.belrorix.camerakit.internal;

public interface Builder {

    Object build();

}
