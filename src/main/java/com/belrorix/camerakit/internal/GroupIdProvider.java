package com.belrorix.camerakit.internal;

/** What BundledLensesIdentifier implements. */
public interface GroupIdProvider {
    String groupId();
}
