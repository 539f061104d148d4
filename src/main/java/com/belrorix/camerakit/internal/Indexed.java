/*
 * Declares insert and indexOf, each taking a single Object argument.
 */
package com.belrorix.camerakit.internal;

public interface Indexed {
    void insert(Object obj);

    int indexOf(Object obj);
}
