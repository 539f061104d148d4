/*
 * Supplies a ClientInfo on each get call. It reads three instances from their factories and passes
 * the library info and the application info to the not-null parameter check. It returns the
 * existing ClientInfo when one is present, and otherwise builds a new one from the other two.
 */
package com.belrorix.camerakit.internal;

public final class AppInfoProvider implements Provider3 {
    public final InstanceFactory existing;
    public final InstanceFactory libraryInfo;
    public final InstanceFactory applicationInfo;

    public AppInfoProvider(InstanceFactory existing, InstanceFactory libraryInfo, InstanceFactory applicationInfo) {
        this.existing = existing;
        this.libraryInfo = libraryInfo;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final Object get() {
        ClientInfo existing = (ClientInfo) this.existing.instance;
        LibraryInfo libraryInfo = (LibraryInfo) this.libraryInfo.instance;
        ApplicationInfo2 applicationInfo = (ApplicationInfo2) this.applicationInfo.instance;
        // Both checks run before the existing value is considered, so they apply even when an
        // existing ClientInfo is returned.
        Preconditions2.checkNotNullParameter(libraryInfo, "libraryInfo");
        Preconditions2.checkNotNullParameter(applicationInfo, "applicationInfo");
        return existing == null ? new ClientInfo(libraryInfo, applicationInfo) : existing;
    }
}
