/*
 * Receives a list of pairs, each made of a set of spec ids and a remote API service. For every
 * service whose set contains specId, it builds a LATEST-backpressure emitter task. Those tasks are
 * combined into one emitter task. If no service matches, the result is EmptyEmitterTask.INSTANCE.
 * When the request is single-shot, the combined task is limited to one item.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ServiceMerger implements Mapper {
    public final String specId;
    public final LensRequest request;
    public final String sessionId;
    public final LensRemoteApiClient client;

    public ServiceMerger(String specId, LensRequest request, String sessionId, LensRemoteApiClient client) {
        this.specId = specId;
        this.request = request;
        this.sessionId = sessionId;
        this.client = client;
    }

    @Override
    public final Object apply(Object obj) {
        Iterable specIdsWithServices = (List) obj;
        Preconditions2.checkNotNull(specIdsWithServices, "specIdsWithServices");
        String specId = this.specId;
        LensRequest request = this.request;
        String sessionId = this.sessionId;
        LensRemoteApiClient client = this.client;
        ArrayList arrayList = new ArrayList();
        for (Pair2 pair2 : (Iterable<Pair2>) specIdsWithServices) {
            Set set = (Set) pair2.first;
            LensesComponent.RemoteApiService remoteApiService = (LensesComponent.RemoteApiService) pair2.second;
            // A service whose set lacks specId yields null here, and the next check drops it.
            EmitterPublisher publisher = set.contains(specId) ? AbstractEmitterTask.create(new RemoteApiCallTask(request, specId, sessionId, remoteApiService, client), BackpressureStrategy.LATEST) : null;
            if (publisher != null) {
                arrayList.add(publisher);
            }
        }
        AbstractEmitterTask result;
        if (!arrayList.isEmpty()) {
            AbstractEmitterTask[] abstractEmitterTaskArr = (AbstractEmitterTask[]) arrayList.toArray(new AbstractEmitterTask[0]);
            // The combined task is chosen by count. For example, three pairs of which two contain
            // specId give two sources, which become a MergedEmitterTask, while a single source is
            // only wrapped.
            EmitterSource[] sources = Arrays.copyOf(abstractEmitterTaskArr, abstractEmitterTaskArr.length);
            int bufferSize = AbstractEmitterTask.BUFFER_SIZE;
            Objects.requireNonNull(sources, "sources is null");
            if (sources.length == 0) {
                result = EmptyEmitterTask.INSTANCE;
            } else if (sources.length == 1) {
                result = AbstractEmitterTask.wrap(sources[0]);
            } else {
                result = new MergedEmitterTask(sources);
            }
            // Single-shot requests take just the first item emitted by any of the merged services.
            if (this.request.singleShot) {
                result = result.limit(1L);
            }
        } else {
            int i = AbstractEmitterTask.BUFFER_SIZE;
            result = EmptyEmitterTask.INSTANCE;
        }
        return result;
    }
}
