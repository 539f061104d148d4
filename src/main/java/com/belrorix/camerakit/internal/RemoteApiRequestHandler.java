/*
 * Turns a LensRequest into work that performs a remote API call for a lens. It takes the service
 * and API names from the request URI, waits for the first lens state accepted by a
 * ServiceKeyPredicate for that lens, and then runs PerformApiRequest. A request that cannot be
 * served yields NoopTask.INSTANCE.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;

public final class RemoteApiRequestHandler implements Mapper {
    public final LensRemoteApiClient service;

    public RemoteApiRequestHandler(LensRemoteApiClient lensRemoteApiService) {
        this.service = lensRemoteApiService;
    }

    @Override
    public final Object apply(Object obj) {
        LensRequest lensRequest = (LensRequest) obj;
        Preconditions2.checkNotNullParameter(lensRequest, "request");
        LensIdHolder lensIdHolder = lensRequest.lensIdHolder;
        // Only ValidLensId holders are served. Any other lens id yields the no-op task.
        if (!(lensIdHolder instanceof ValidLensId)) {
            int bufferSize = AbstractEmitterTask.BUFFER_SIZE;
            return NoopTask.INSTANCE;
        }
        LensRemoteApiClient lensRemoteApiClient = this.service;
        lensRemoteApiClient.getClass();
        Uri parse = Uri.parse(lensRequest.uri);
        // The path must have exactly three segments. The second becomes the service name and the
        // third the API name, so a path /x/svc/call gives svc and call. Any other count is logged
        // and yields the no-op task.
        if (parse == null || parse.getPathSegments().size() != 3) {
            SharedState.lock.log("RemoteApiServiceUriDataHandler", "Failure while parsing PerformApiRequest URI");
            int bufferSize = AbstractEmitterTask.BUFFER_SIZE;
            return NoopTask.INSTANCE;
        }
        String serviceName = (String) parse.getPathSegments().get(1);
        String apiName = (String) parse.getPathSegments().get(2);
        ConnectionRefCounter connectionRefCounter = lensRemoteApiClient.lensState;
        ServiceKeyPredicate predicate = new ServiceKeyPredicate(lensIdHolder);
        connectionRefCounter.getClass();
        // take(1) uses only the first matching lens state, so PerformApiRequest runs at most once
        // per request.
        return new FilteringSubscriber2(connectionRefCounter, predicate).take(1L)
                .flatMap(new PerformApiRequest(lensIdHolder, serviceName, lensRequest, apiName, this.service));
    }
}
