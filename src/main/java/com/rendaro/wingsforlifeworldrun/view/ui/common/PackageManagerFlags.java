/*
 * Builds resolve flags that limit intent matching to activities declaring the default category.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common;

import android.content.pm.PackageManager;

public final class PackageManagerFlags {

    public static PackageManager.ResolveInfoFlags getDefaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }
}
