/*
 * On subscription, requests one lens group by id from the service stub, logs and times the call,
 * converts each returned message to a lens and emits the resulting list. Messages that fail
 * conversion are dropped. An fa5 failure is logged and passed to the emitter's error path; other
 * exceptions are not caught here.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class LensesGroupFetcher implements fh5 {
    public final LensGroupCache repository;
    public final LensServiceStub stub;

    public LensesGroupFetcher(LensGroupCache lensGroupCache, LensServiceStub lensServiceStub) {
        this.repository = lensGroupCache;
        this.stub = lensServiceStub;
    }

    @Override
    public final void a(k52 emitter) {
        LensGroupCache lensGroupCache = this.repository;
        Preconditions2.checkNotNullParameter(lensGroupCache, "this$0");
        Clock2 clock = lensGroupCache.clock;
        be2 stub = this.stub;
        Preconditions2.checkNotNullParameter(stub, "$stub");
        Logger3 logger = SharedState.lock;
        StringBuilder requestMessage = new StringBuilder("Requesting lenses group with ID [");
        String str = lensGroupCache.groupId;
        logger.debug("GrpcLensRepository", StringBuilders.appendAndBuild(requestMessage, str, ']'));
        try {
            TimeUnit msc = TimeUnit.MILLISECONDS;
            long start = clock.read(msc);
            MessageBuilder requestBuilder = LensGroupRequest.newBuilder();
            // The builder must be made mutable before the group id is written into its instance;
            // only then is it built into the request.
            requestBuilder.ensureMutable();
            LensGroupRequest.setGroupId((LensGroupRequest) requestBuilder.instance, str);
            LensGroupRequest request = (LensGroupRequest) requestBuilder.build();
            LensGroupResponse response = (LensGroupResponse) sb0.b(stub.a, LensServiceMethods.getGroupLensMethodDescriptor(), stub.b, request);
            // Elapsed milliseconds of the service call, used only in the debug log; readings of
            // 1200 and 1450 log 250ms.
            long elapsed = clock.read(msc) - start;
            logger.debug("GrpcLensRepository", "Got lenses group with ID [" + str + "] of size [" + response.getLensesList().size() + "] in [" + elapsed + "ms]");
            Iterable<LensMessage> remoteLenses = response.getLensesList();
            Preconditions2.checkNotNullExpressionValue(remoteLenses, "remoteLenses");
            ArrayList arrayList = new ArrayList();
            for (LensMessage lensMessage : remoteLenses) {
                Preconditions2.checkNotNullExpressionValue(lensMessage, "protoLens");
                Prioritized lens = LensConverter.fromLensData(lensMessage, str);
                // A null conversion result skips that message, so the emitted list can be shorter
                // than the response or even empty.
                if (lens != null) {
                    arrayList.add(lens);
                }
            }
            emitter.a(arrayList);
        } catch (fa5 e) {
            SharedState.lock.error("GrpcLensRepository", StringBuilders.appendAndBuild(new StringBuilder("Failure while getting lenses group with ID ["), str, ']'), e);
            // On failure the error goes to the emitter instead of a list, so each call signals
            // exactly one of the two.
            emitter.f(e);
        }
    }
}
