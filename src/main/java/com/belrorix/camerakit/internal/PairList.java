/*
 * List of "key=value" strings whose text form is the list's own; add(3, "a") then add(null, "b")
 * prints [a=3, b=null].
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;

public final class PairList {
    public final ArrayList entries = new ArrayList();

    public final void add(Object obj, String str) {
        this.entries.add(str + "=" + obj);
    }

    @Override
    public final String toString() {
        return this.entries.toString();
    }
}
