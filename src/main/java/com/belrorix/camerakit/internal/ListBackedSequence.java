/*
 * Abstract sequence whose constructor passes the backing list straight to ListBackedBase.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

// List backed base type
public abstract class ListBackedSequence extends ListBackedBase {
    public ListBackedSequence(List list) {
        super(list);
    }
}
