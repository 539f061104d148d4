/*
 * Anything that can hand out an iterator over its elements, typed as a raw Iterator.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;

public interface ElementSource {

    Iterator iterator();
}
