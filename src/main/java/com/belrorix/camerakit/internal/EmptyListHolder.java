/*
 * Holds an immutable empty list; adding to items throws UnsupportedOperationException.
 */
package com.belrorix.camerakit.internal;

import java.util.Collections;
import java.util.List;

public final class EmptyListHolder {
    public static EmptyListHolder instance;
    public final List items = Collections.emptyList();
}
