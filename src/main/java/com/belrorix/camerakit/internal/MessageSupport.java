package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.List;

/** Helpers of the generated messages' repeated fields. */
public final class MessageSupport {
    private MessageSupport() {
    }

    /** Adds every value to the list; a null value is refused before anything is added. */
    public static void addAll(Iterable values, List list) {
        for (Object value : values) {
            if (value == null) throw new NullPointerException("Element must not be null");
        }
        if (values instanceof Collection) {
            list.addAll((Collection) values);
        } else {
            for (Object value : values) list.add(value);
        }
    }
}
