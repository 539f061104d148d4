/*
 * Handles one remote API service response for a lens request. While the shared response budget
 * lasts, it copies the response metadata, adds a status entry translated from the service status,
 * and emits an API response carrying the request id, resource and body. Once the budget is used
 * up, the response is only logged.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicLong;

import common.Consumer;

public final class RemoteApiConsumer implements Consumer {
    public final LensRequest request;
    public final LensesComponent.RemoteApiService.Request2 serviceRequest;
    public final SessionLifecycle lifecycle;
    /**
     * Shared count of responses still allowed; every accept decrements it, whether or not the
     * response is emitted.
     */
    public final AtomicLong maxResponseCount;

    public RemoteApiConsumer(AtomicLong atomicLong, SessionLifecycle sessionLifecycle, LensRequest lensRequest, LensesComponent.RemoteApiService.Request2 request2) {
        this.maxResponseCount = atomicLong;
        this.lifecycle = sessionLifecycle;
        this.request = lensRequest;
        this.serviceRequest = request2;
    }

    @Override
	public final void accept(Object obj) {
		ResponseStatus status;
		LensesComponent.RemoteApiService.Response response = (LensesComponent.RemoteApiService.Response) obj;
		AtomicLong atomicLong = this.maxResponseCount;
		NullChecks.checkNotNull(atomicLong, "$maxResponseCount");
		ResponseEmitter emitter = this.lifecycle;
		NullChecks.checkNotNull(emitter, "$emitter");
		LensRequest lensRequest = this.request;
		NullChecks.checkNotNull(lensRequest, "$request");
		LensesComponent.RemoteApiService.Request2 request = this.serviceRequest;
		NullChecks.checkNotNull(request, "$serviceRequest");
		// getAndDecrement tests the value from before the decrement. With a budget of 1, the first
		// response sees 1 and is emitted, the second sees 0 and is logged, and the counter ends at
		// -1.
		long andDecrement = atomicLong.getAndDecrement();
		if (andDecrement > 0) {
			NullChecks.checkNotNull(response.metadata, "<this>");
			// A copy, so the added status key leaves the response's own map untouched;
			// LinkedHashMap keeps the original key order.
			LinkedHashMap linkedHashMap = new LinkedHashMap(response.metadata);
			// Each service status maps to the ResponseStatus of the same name, except
			// INTERNAL_SERVICE_ERROR, which becomes SERVER_ERROR; any other value throws.
			switch (response.status) {
				case SUCCESS: {
					status = ResponseStatus.SUCCESS;
					break;
				}
				case REDIRECTED: {
					status = ResponseStatus.REDIRECTED;
					break;
				}
				case BAD_REQUEST: {
					status = ResponseStatus.BAD_REQUEST;
					break;
				}
				case ACCESS_DENIED: {
					status = ResponseStatus.ACCESS_DENIED;
					break;
				}
				case NOT_FOUND: {
					status = ResponseStatus.NOT_FOUND;
					break;
				}
				case TIMEOUT: {
					status = ResponseStatus.TIMEOUT;
					break;
				}
				case REQUEST_TOO_LARGE: {
					status = ResponseStatus.REQUEST_TOO_LARGE;
					break;
				}
				case INTERNAL_SERVICE_ERROR: {
					status = ResponseStatus.SERVER_ERROR;
					break;
				}
				case CANCELLED: {
					status = ResponseStatus.CANCELLED;
					break;
				}
				default: {
					throw new UnhandledBranchException();
				}
			}
			// The status goes in as its numeric code in string form, overwriting any value the
			// metadata already had under this key.
			linkedHashMap.put(":sc_lens_api_status", String.valueOf(status.getCode()));
			// The body is passed on with an octet-stream content type.
			emitter.emit(new ApiResponse(lensRequest.requestId, lensRequest.resource, "", response.body, "application/octet-stream", linkedHashMap));
			return;
		}
		LogSink logSink = LogSink.INSTANCE;
		String str = "RemoteApiServiceUriDataHandler";
		logSink.log(str, "Ignoring handling " + response + " for " + request + " as max response count is exhausted: "
				+ andDecrement);
	}
}
