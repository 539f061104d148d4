package com.belrorix.camerakit.internal;

import java.util.Iterator;

/** What ArrayIterable have in common. */
public interface ArrayMarker {
    Iterator iterator();
}
