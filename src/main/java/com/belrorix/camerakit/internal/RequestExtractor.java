/*
 * Singleton mapper that returns the apiRequest of a LensRequest, rejecting null input.
 */
package com.belrorix.camerakit.internal;

public final class RequestExtractor implements Mapper {
    public static final RequestExtractor INSTANCE = new RequestExtractor();
    
    @Override
    public final Object apply(Object o) {
        LensRequest request = (LensRequest) o;
        Preconditions2.checkNotNullParameter(request, "request");
        return request.apiRequest;
    }
}
