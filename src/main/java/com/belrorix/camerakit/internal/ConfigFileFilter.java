/*
 * File name filter that accepts exactly the names starting with "configs_"; the directory argument
 * is ignored.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.FilenameFilter;

public final class ConfigFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String str) {
        Preconditions2.checkValue(str, "name");
        return str.startsWith("configs_");
    }
}
