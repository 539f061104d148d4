/*
 * Tag subtype that also reports its size as an int.
 */
package com.belrorix.camerakit.internal;

public interface SizedSource extends Tag {

    int size();
}
