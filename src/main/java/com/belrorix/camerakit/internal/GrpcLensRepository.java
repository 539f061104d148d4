/*
 * Single-value source that fetches one lens by id from a lens group over gRPC and hands the
 * emitter a list of lenses. On subscribe it logs the request, builds a LensRequest with the group
 * id and lens id, makes the call on the client's channel and options, and turns the returned lens
 * into a Prioritized using the group id. A lens that is missing or cannot be converted gives an
 * empty list, never a failure. A failure of the caught exception type is logged with the ids and
 * passed to the emitter instead.
 */
package com.belrorix.camerakit.internal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class GrpcLensRepository implements LensSingleSource {
    public final GrpcClient grpcClient;
    public final LensGroupCache lensGroup;
    public final ValidLensId lensId;

    public GrpcLensRepository(ValidLensId lensId2, LensGroupCache lensGroupCache, GrpcClient grpcClient) {
        this.lensId = lensId2;
        this.lensGroup = lensGroupCache;
        this.grpcClient = grpcClient;
    }

    @Override
    public final void subscribe(k52 singleEmitter) {
        ValidLensId lensId2 = this.lensId;
        // The empty-named checks only reject null fields; they run on every subscription because
        // the fields are set from constructor arguments.
        Preconditions2.checkNotNullParameter(lensId2, "");
        LensGroupCache lensGroupCache = this.lensGroup;
        Preconditions2.checkNotNullParameter(lensGroupCache, "");
        Clock clock = lensGroupCache.clock;
        GrpcClient grpcClient = this.grpcClient;
        Preconditions2.checkNotNullParameter(grpcClient, "");
        LensLibraryLog logger2 = SharedState.lock;
        StringBuilder sb = new StringBuilder("Requesting lens with ID [");
        String str = lensId2.value;
        StringBuilder append = sb.append(str).append("] from group with ID [");
        String str2 = lensGroupCache.groupId;
        logger2.info("GrpcLensRepository", TextUtils2.appendSeparated(append, str2, ']'));
        try {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Start time in milliseconds from the group cache's clock; the success log subtracts
            // it from a second reading to give the elapsed time.
            long now = clock.now(timeUnit);
            MessageBuilder newBuilder = LensRequest.newBuilder();
            // ensureMutable must run before each setter, because the setters write straight into
            // the builder's instance.
            newBuilder.ensureMutable();
            LensRequest.setGroupId((LensRequest) newBuilder.instance, str2);
            newBuilder.ensureMutable();
            LensRequest.setLensId((LensRequest) newBuilder.instance, str);
            LensRequest lensRequest = (LensRequest) newBuilder.build();
            LensMessage lens = ((ProtoMessageLens) sb0.b(grpcClient.channel, LensServiceMethods.getGroupMethodDescriptor(), grpcClient.options, lensRequest)).getLens();
            // Elapsed time is the later clock reading minus the start, for example 1250 - 1000 =
            // 250 ms, appended right after the group id.
            logger2.info("GrpcLensRepository", "Got lens with ID [" + str + "] from group with ID [" + str2 + "" + (clock.now(timeUnit) - now) + "");
            Prioritized prioritized = null;
            if (lens != null) {
                // Conversion is given the group id as well, and may return null; that case is
                // handled the same way as a missing lens.
                prioritized = LensConverter.fromLensData(lens, str2);
            }
            if (prioritized != null) {
                // The success result is an immutable one-element list; an unconvertible lens gives
                // the shared EMPTY list.
                List list = Collections.singletonList(prioritized);
                Preconditions2.checkNotNullExpressionValue(list, "singletonList(element)");
                singleEmitter.a(list);
            } else {
                singleEmitter.a(EmptyLensList.EMPTY);
            }
        } catch (fa5 e) {
            // The error is logged first and then passed to the emitter, so the failure shows up in
            // the log even if the subscriber ignores errors.
            SharedState.lock.error("GrpcLensRepository", TextUtils2.appendSeparated(new StringBuilder("Failure while getting lens with ID [").append(str).append("] from group with ID ["), str2, ']'), e);
            singleEmitter.f(e);
        }
    }
}
