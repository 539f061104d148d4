package com.belrorix.camerakit.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Map;

/**
 * Makes a session's application info from the app's package and the builder's API token and flags
 * (a flag present is on). The remote service settings stay unset, so the library's defaults apply.
 */
public final class ApplicationInfoFactory {
    public static final String DIAGNOSTICS_FLAG = "com.belrorix.camerakit.diagnostics.enable";

    private ApplicationInfoFactory() {
    }

    public static ApplicationInfo2 create(Context context, String apiToken, Map flags) {
        String packageName = context.getPackageName();
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        boolean debuggable = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new ApplicationInfo2(apiToken == null ? "" : apiToken, packageName,
                packageInfo == null ? null : packageInfo.versionName,
                packageInfo == null ? -1L : packageInfo.getLongVersionCode(), debuggable,
                null, null, null, null,
                false, false, flags.containsKey(DIAGNOSTICS_FLAG), false, false, false);
    }
}
