/*
 * Fetches the remote API specs with one blocking unary gRPC call, logs how many arrived and how
 * long the call took, and hands the emitter a map from each spec's key to that spec. A
 * StatusException from the call is logged and passed to emitter.onError instead; other throwables
 * are not caught here.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class GrpcRemoteApiSpecsProvider implements RemoteApiSpecsSource {
    public final SpecsRequestConfig config;
    public final CameraSessionObservable channelHolder;

    public GrpcRemoteApiSpecsProvider(SpecsRequestConfig requestParamsProvider, CameraSessionObservable grpcChannelProvider) {
        this.config = requestParamsProvider;
        this.channelHolder = grpcChannelProvider;
    }

    @Override
    public final void fetch(SpecsEmitter emitter) {
        Preconditions2.checkNotNullParameter(this.config, "");
        StubBase grpcChannel = this.channelHolder;
        Preconditions2.checkNotNullParameter(grpcChannel, "");
        try {
            Clock2 clock2 = Clock2.INSTANCE;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Elapsed time is measured in milliseconds around the blocking call only; building the
            // map afterwards is not included.
            long startTime = clock2.now(timeUnit);
            // The request is built empty, with no fields set.
            SpecsRequest request = (SpecsRequest) SpecsRequest.newBuilder().build();
            RemoteApiSpecsResponse remoteApiSpecsResponse = (RemoteApiSpecsResponse) BlockingCalls.unaryCall(grpcChannel.channel, SpecsMethods.getSpecsMethod(), grpcChannel.callOptions, request);
            long elapsed = clock2.now(timeUnit) - startTime;
            SharedState.lock.log("GrpcRemoteApiSpecsProvider", "Got specs of size [" + remoteApiSpecsResponse.getRemoteApiSpecs().size() + "" + elapsed + "");
            ProtoList remoteApiSpecs = remoteApiSpecsResponse.getRemoteApiSpecs();
            Preconditions2.checkNotNullExpression(remoteApiSpecs, "response.remoteApiSpecsList");
            int capacity = kotlin.collections.MapsKt.mapCapacity(remoteApiSpecs.size());
            // LinkedHashMap keeps the response order, and its capacity is at least 16. A spec
            // whose key repeats an earlier one replaces that entry's value while keeping the
            // earlier entry's position.
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator iterator = remoteApiSpecs.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                String key = ((RemoteApiSpec) next).getKey();
                Preconditions2.checkNotNullExpression(key, "");
                linkedHashMap.put(key, next);
            }
            emitter.onSuccess(linkedHashMap);
        } catch (StatusException exception) {
            SharedState.lock.logError("GrpcRemoteApiSpecsProvider", "Failure while getting specs due to: " + exception.getMessage(), exception);
            emitter.onError(exception);
        }
    }
}
