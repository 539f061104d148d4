/*
 * Maps an upstream to itself: after the null check it returns the same ModelLookup, so the shared
 * INSTANCE acts as a pass-through RequestMapper2.
 */
package com.belrorix.camerakit.internal;

public final class IdentityTransformer implements RequestMapper2 {
    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public OutputListener map(ModelLookup upstream) {
        Preconditions2.checkNotNull(upstream, "upstream");
        return upstream;
    }
}
