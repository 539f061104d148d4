/*
 * Decorates an outgoing call's metadata just before it reaches the delegate. Three headers are set
 * on every call, and three more are added only when their values are non-null. The token provider
 * and the value provider are queried on each call, so the values they return can differ from one
 * call to the next.
 */
package com.belrorix.camerakit.internal;

/** Adds the authorization and client headers to a call before passing it on. */
public final class AuthHeaderInterceptor extends DelegatingSource {
    public final ApplicationInfo2 credentials;
    public final String headerValue;
    public final StringProviderAdapter tokenProvider;
    public final SafeLazy userIdProvider;
    
    public AuthHeaderInterceptor(
            ApplicationInfo2 credentials,
            String headerValue,
            StringProviderAdapter tokenProvider,
            SafeLazy userIdProvider,
            StreamEventListener delegate) {
        super(delegate);
        this.credentials = credentials;
        this.headerValue = headerValue;
        this.tokenProvider = tokenProvider;
        this.userIdProvider = userIdProvider;
    }

    @Override
    public final void onClose(ResultObserver responseListener, Metadata headers) {
        headers.put(NetworkingUtils.authorizationHeader, "Bearer " + credentials.apiToken);
        headers.put(NetworkingUtils.acceptLanguageHeader, headerValue);
        // The userIdProvider value is cast to String and stored under the client timezone header.
        headers.put(NetworkingUtils.clientTimezoneHeader, (String) userIdProvider.getValue());

        final String evhToken = (String) tokenProvider.get();
        if (evhToken != null) {
            headers.put(NetworkingUtils.evhHeader, evhToken);
        }

        if (credentials.remoteAccessToken != null) {
            headers.put(NetworkingUtils.lcaHeader, credentials.remoteAccessToken);
        }

        if (credentials.remoteRouteTag != null) {
            headers.put(NetworkingUtils.routeTagHeader, credentials.remoteRouteTag);
        }

        // Delegation comes last so the delegate receives the complete header set.
        delegate.onClose(responseListener, headers);
    }
}
