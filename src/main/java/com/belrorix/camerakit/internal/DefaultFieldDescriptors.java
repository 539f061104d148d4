/*
 * Holds one shared w44 entry, built once at class load, that pairs ot5.STRING with ot5.MESSAGE and
 * the shared StoreMessage default instance.
 */
package com.belrorix.camerakit.internal;

public abstract class DefaultFieldDescriptors {

    public static final w44 defaultEntry;

    static {
       defaultEntry = new w44(ot5.STRING, "", ot5.MESSAGE, StoreMessage.getSharedDefaultInstance());
    }
}
