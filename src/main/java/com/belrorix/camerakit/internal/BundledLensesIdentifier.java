/*
 * Singleton GroupIdProvider whose groupId returns one fixed group string on every call.
 */
package com.belrorix.camerakit.internal;

public final class BundledLensesIdentifier implements GroupIdProvider {
    public static final BundledLensesIdentifier INSTANCE = new BundledLensesIdentifier();

    @Override
    public final String groupId() {
        return "com.belrorix.camerakit.lenses.bundled";
    }
}
