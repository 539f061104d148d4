/*
 * Accepts every file name that starts with "configs_" except the one cache file name given at
 * construction.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.FilenameFilter;

public final class StaleConfigFileFilter implements FilenameFilter {
    public final String cacheFileName;

    public StaleConfigFileFilter(String cacheFileName) {
        this.cacheFileName = cacheFileName;
    }

    @Override
    public final boolean accept(File file, String name) {
        String cacheFileName = this.cacheFileName;
        Preconditions2.checkNotNull(cacheFileName, "$cacheFileName");
        Preconditions2.checkExpressionNotNull(name, "name");
        // Only an exact match is excluded: with cacheFileName "configs_b", "configs_a" is
        // accepted, "configs_b" rejected and "other" rejected.
        return name.startsWith("configs_")
                && name.equals(cacheFileName) == false;
    }
}
