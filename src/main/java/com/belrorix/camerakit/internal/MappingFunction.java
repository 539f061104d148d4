/*
 * Maps each LensRequest to whatever the text input handler returns for it, after rejecting a null
 * request.
 */
package com.belrorix.camerakit.internal;

public final class MappingFunction implements Mapper {
    public final TextInputHandler delegate;

    public MappingFunction(TextInputHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object obj) {
        LensRequest request = (LensRequest) obj;
        Checks.checkNotNull(request, "");
        return this.delegate.handleRequest(request);
    }
}
