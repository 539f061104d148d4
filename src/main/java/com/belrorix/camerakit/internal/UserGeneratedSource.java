/*
 * LensOrigin kind whose shared INSTANCE prints as "UserGenerated" through toString.
 */
package com.belrorix.camerakit.internal;

public final class UserGeneratedSource extends LensOrigin {

    public static final UserGeneratedSource INSTANCE = new UserGeneratedSource();

    @Override
    public final String toString() {
        return "UserGenerated";
    }
}
