/*
 * Turns a list of resource requests into one combined prefetch. Requests are deduplicated and
 * mapped to PrefetchRequests, then fetched, each fetch wrapped with a result callback and an error
 * fallback. The per-request sources are merged and flattened, their results collected into an
 * ordered set, and the whole pipeline is passed through PrefetchCompletionMapper. The returned
 * object is the assembled pipeline.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DefaultPrefetchHandler implements Mapper {

    public final ResourceRequestTransformer transformer;

    public DefaultPrefetchHandler(com.belrorix.camerakit.internal.ResourceRequestTransformer resourceRequestTransformer) {
        this.transformer = resourceRequestTransformer;
    }

    @Override
    public final Object apply(Object o) {
        // A null list fails the not-null check before any request is mapped.
        List requests = (List) o;
        Preconditions2.checkNotNullParameter(requests, "requests");
        // Duplicate requests are submitted only once.
        Set uniqueRequests = b91.o(requests);
        LensLibraryLog.logger.log("DefaultPrefetchHandler", "Submitting [" + uniqueRequests.size() + "] requests");
        ResourceRequestTransformer transformer = this.transformer;
        Function12 requestMapper = transformer.requestMapper;
        // Mapping runs eagerly on the calling thread, one entry per unique request, before any
        // fetch source is built.
        ArrayList mapped = new ArrayList<>(uniqueRequests.size());
        Iterator iterator = uniqueRequests.iterator();
        while (iterator.hasNext()) {
            mapped.add(requestMapper.invoke(iterator.next()));
        }
        ArrayList sources = new ArrayList<>(mapped.size());
        for (PrefetchRequest request : (ArrayList<PrefetchRequest>) mapped) {
            // Each request's source is layered as the fetch, then PrefetchResultCallback, then
            // PrefetchErrorFallback, each wrapping the previous layer.
            ih4 fetch = transformer.fetcher.fetch(request);
            PrefetchResultCallback resultCallback = new PrefetchResultCallback(transformer, request);
            b5_2 withCallback = new b5_2(fetch, resultCallback);
            PrefetchErrorFallback fallback = new PrefetchErrorFallback(request);
            wr4 withFallback = new wr4(withCallback, fallback);
            sources.add(new pk5(withFallback));
        }
        int defaultBufferSize = fk.a;
        ab_2 merged = new ab_2(sources);
        mw identity = Functions.IDENTITY;
        pn2.a(Integer.MAX_VALUE, "maxConcurrency");
        z04 flattened = new z04(merged, identity);
        // A LinkedHashSet keeps results in arrival order and keeps only one copy of results that
        // are equal.
        LinkedHashSet results = new LinkedHashSet<>();
        a50 collected = new a50(flattened, results);
        PrefetchCompletionMapper completionMapper = PrefetchCompletionMapper.INSTANCE;
        return new ng5(collected, completionMapper);
    }
}
