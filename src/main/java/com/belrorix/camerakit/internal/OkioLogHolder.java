/*
 * Holds a shared java.util.logging Logger registered under the name okio.Okio.
 */
package com.belrorix.camerakit.internal;

import java.util.logging.Logger;

public abstract class OkioLogHolder {
    public static final Logger log = Logger.getLogger("okio.Okio");
}
