/*
 * Immutable record of an API token, app package and version details, remote service endpoint
 * settings and a set of boolean switches, with equals, hashCode and toString built over all
 * fifteen fields. The constructor null-checks only apiToken, so every other reference field may
 * hold null. EMPTY is a shared placeholder whose versionCode is -1 and whose flags are all false.
 */
package com.belrorix.camerakit.internal;

public final class ApplicationInfo2 {

    /**
     * Shared default instance; its apiToken is non-null, so it passes the constructor check like
     * any other instance.
     */
    public static final ApplicationInfo2 EMPTY = new ApplicationInfo2(
            "", "", null, -1L, false,
            null, null, null, null,
            false, false, false, false, false, false);

    /**
     * This is the only field that can never be null, because the constructor rejects null, and
     * hashCode calls its hashCode without a guard.
     */
    public final String apiToken;
    public final String packageName;
    public final String versionName;
    public final long versionCode;
    public final boolean isDebuggable;
    public final String remoteServiceGateway;
    public final String remoteServiceAuthority;
    public final String remoteAccessToken;
    public final String remoteRouteTag;
    public final boolean bypassLegalPrompt;
    public final boolean bypassWatermark;
    public final boolean enableDiagnostics;
    public final boolean forceChildrenProtectionActRestriction;
    public final boolean bypassRemoteServiceTransportSecurity;
    public final boolean forceAppVendorId;

    public ApplicationInfo2(
            String apiToken, String packageName, String versionName,
            long versionCode, boolean isDebuggable, String remoteServiceGateway,
            String remoteServiceAuthority, String remoteAccessToken, String remoteRouteTag,
            boolean bypassLegalPrompt, boolean bypassWatermark, boolean enableDiagnostics,
            boolean forceChildrenProtectionActRestriction,
            boolean bypassRemoteServiceTransportSecurity, boolean forceAppVendorId) {
        // The token must be checked before any assignment, since hashCode depends on it being
        // non-null.
        Preconditions2.checkNotNullParameter(apiToken, "apiToken");
        this.apiToken = apiToken;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.isDebuggable = isDebuggable;
        this.remoteServiceGateway = remoteServiceGateway;
        this.remoteServiceAuthority = remoteServiceAuthority;
        this.remoteAccessToken = remoteAccessToken;
        this.remoteRouteTag = remoteRouteTag;
        this.bypassLegalPrompt = bypassLegalPrompt;
        this.bypassWatermark = bypassWatermark;
        this.enableDiagnostics = enableDiagnostics;
        this.forceChildrenProtectionActRestriction = forceChildrenProtectionActRestriction;
        this.bypassRemoteServiceTransportSecurity = bypassRemoteServiceTransportSecurity;
        this.forceAppVendorId = forceAppVendorId;
    }

    public final String getApiToken() {
        return apiToken;
    }

    public final boolean isDiagnosticsEnabled() {
        return enableDiagnostics;
    }

    /**
     * Compares fields in declaration order: reference fields go through Preconditions2.areEqual
     * and primitives through !=, and it returns false at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof is false for null, so this line also handles a null argument.
        if (!(obj instanceof ApplicationInfo2)) return false;
        ApplicationInfo2 other = (ApplicationInfo2) obj;
        if (!Preconditions2.areEqual(apiToken, other.apiToken)) return false;
        if (!Preconditions2.areEqual(packageName, other.packageName)) return false;
        if (!Preconditions2.areEqual(versionName, other.versionName)) return false;
        if (versionCode != other.versionCode) return false;
        if (isDebuggable != other.isDebuggable) return false;
        if (!Preconditions2.areEqual(remoteServiceGateway, other.remoteServiceGateway)) return false;
        if (!Preconditions2.areEqual(remoteServiceAuthority, other.remoteServiceAuthority)) return false;
        if (!Preconditions2.areEqual(remoteAccessToken, other.remoteAccessToken)) return false;
        if (!Preconditions2.areEqual(remoteRouteTag, other.remoteRouteTag)) return false;
        if (bypassLegalPrompt != other.bypassLegalPrompt) return false;
        if (bypassWatermark != other.bypassWatermark) return false;
        if (enableDiagnostics != other.enableDiagnostics) return false;
        if (forceChildrenProtectionActRestriction != other.forceChildrenProtectionActRestriction)
            return false;
        if (bypassRemoteServiceTransportSecurity != other.bypassRemoteServiceTransportSecurity)
            return false;
        return forceAppVendorId == other.forceAppVendorId;
    }

    /**
     * Folds the fields in the same order equals compares them, with multiplier 31, null references
     * counted as 0 and booleans as 1 or 0, so instances that are equal get equal hashes. For
     * example, a token hashing to h with a null packageName starts the result at 31h. Overflow
     * wraps silently under int arithmetic.
     */
    @Override
    public final int hashCode() {
        int result = apiToken.hashCode() * 31 + (packageName == null ? 0 : packageName.hashCode());
        result = result * 31 + (versionName == null ? 0 : versionName.hashCode());
        result = HashUtils2.combine(result * 31, 31, versionCode);
        result = result + (isDebuggable ? 1 : 0);
        result = result * 31 + (remoteServiceGateway == null ? 0 : remoteServiceGateway.hashCode());
        result =
                result * 31
                        + (remoteServiceAuthority == null ? 0 : remoteServiceAuthority.hashCode());
        result = result * 31 + (remoteAccessToken == null ? 0 : remoteAccessToken.hashCode());
        result = result * 31 + (remoteRouteTag == null ? 0 : remoteRouteTag.hashCode());
        result = result * 31 + (bypassLegalPrompt ? 1 : 0);
        result = result * 31 + (bypassWatermark ? 1 : 0);
        result = result * 31 + (enableDiagnostics ? 1 : 0);
        result = result * 31 + (forceChildrenProtectionActRestriction ? 1 : 0);
        result = result * 31 + (bypassRemoteServiceTransportSecurity ? 1 : 0);
        result = result * 31 + (forceAppVendorId ? 1 : 0);
        return result;
    }

    /**
     * The label is "ApplicationInfo(", not the class name, and every field is printed, the token
     * fields included.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ApplicationInfo(apiToken=");
        sb.append(apiToken);
        sb.append(", packageName=");
        sb.append(packageName);
        sb.append(", versionName=");
        sb.append(versionName);
        sb.append(", versionCode=");
        sb.append(versionCode);
        sb.append(", isDebuggable=");
        sb.append(isDebuggable);
        sb.append(", remoteServiceGateway=");
        sb.append(remoteServiceGateway);
        sb.append(", remoteServiceAuthority=");
        sb.append(remoteServiceAuthority);
        sb.append(", remoteAccessToken=");
        sb.append(remoteAccessToken);
        sb.append(", remoteRouteTag=");
        sb.append(remoteRouteTag);
        sb.append(", bypassLegalPrompt=");
        sb.append(bypassLegalPrompt);
        sb.append(", bypassWatermark=");
        sb.append(bypassWatermark);
        sb.append(", enableDiagnostics=");
        sb.append(enableDiagnostics);
        sb.append(", forceChildrenProtectionActRestriction=");
        sb.append(forceChildrenProtectionActRestriction);
        sb.append(", bypassRemoteServiceTransportSecurity=");
        sb.append(bypassRemoteServiceTransportSecurity);
        sb.append(", forceAppVendorId=");
        // The closing parenthesis is added after the last field, matching the opening one in the
        // prefix.
        return sb.append(forceAppVendorId).append(')').toString();
    }
}
