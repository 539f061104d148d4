/*
 * Single-method task contract whose run may throw IOException.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public interface Task2 {

    void run() throws IOException;

}
