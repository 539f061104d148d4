/*
 * Stateless singleton request handler that answers with fixed empty results: a null-value result,
 * no content, or an empty observable.
 */
package com.belrorix.camerakit.internal;

public final class DefaultResponder implements LensRequestHandler {
    public static final DefaultResponder INSTANCE = new DefaultResponder();

    @Override
    public final RequestResult respond(LensRequest request) {
        // Null requests and null payloads to encode are rejected, while mapResult accepts any
        // payload.
        Preconditions2.checkNotNullParameter(request, "request");
        return NullValueProvider.instance;
    }

    @Override
    public final ContentUriHolder mapResult(Payload payload) {
        return NoContent.INSTANCE;
    }

    @Override
    public final Observable encode(Payload payload) {
        Preconditions2.checkNotNullParameter(payload, "payload");
        return EmptyResult.INSTANCE;
    }
}
