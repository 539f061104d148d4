/*
 * Builds one emitter that queries every CallFactory in sources with the same criteria. In the
 * default path, each source's result is mapped and guarded by its own ErrorMapper, and
 * LensListMerger merges them all in a BatchPublisher. A BatchCriteria with delayErrors set instead
 * folds the sources one by one, wrapping each later source in a PairedSource with the previous
 * stage. That folded stream is merged at concurrency two, run on an immediate scheduler, and cut
 * to its first item.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CombinedQueryPublisher implements CallFactory {
    
    public final List sources;
    public final LensesDependencies criteriaFilter;
    public final long timeout;
    public final TimeUnit timeUnit;
    public final boolean delayErrors;

    public CombinedQueryPublisher(List sources, LensesDependencies criteriaFilter, long timeout, TimeUnit timeUnit, boolean delayErrors) {
        this.sources = sources;
        this.criteriaFilter = criteriaFilter;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.delayErrors = delayErrors;
    }

    @Override
    public final AbstractEmitterTask create(QueryCriteria queryCriteria) {
        Preconditions2.checkParameterNotNull(queryCriteria, "queryCriteria");
        // The merge path runs when delayErrors is false or the criteria is not a BatchCriteria;
        // only a batch query with delayErrors set reaches the folding path below.
        if (!this.delayErrors || !(queryCriteria instanceof BatchCriteria)) {
            ArrayList arrayList = new ArrayList(sources.size());
            Iterator sourceIterator = sources.iterator();
            while (sourceIterator.hasNext()) {
                MappedEmitter mappedEmitter = ((CallFactory) sourceIterator.next()).create(queryCriteria).map(ResultMapper.INSTANCE);
                // A new ErrorMapper is made for each source, and every one of them holds this
                // publisher.
                ErrorMapper errorMapper = new ErrorMapper(this);
                int prefetch = AbstractEmitterTask.BUFFER_SIZE;
                Checks.verifyPositive(prefetch, "prefetch");
                arrayList.add(new RequestSubscription(mappedEmitter, errorMapper, prefetch));
            }
            LensListMerger lensListMerger2 = LensListMerger.INSTANCE;
            int bufferSize = AbstractEmitterTask.BUFFER_SIZE;
            Checks.verifyPositive(bufferSize, "bufferSize");
            // An empty sources list gives BatchPublisher an empty list of subscriptions.
            return new BatchPublisher(arrayList, lensListMerger2, bufferSize);
        }
        ArrayList results = new ArrayList(sources.size());
        Iterator sourceIterator = sources.iterator();
        while (sourceIterator.hasNext()) {
            results.add(((CallFactory) sourceIterator.next()).create(queryCriteria));
        }
        Iterator it = results.iterator();
        AbstractEmitterTask abstractEmitterTask;
        // No sources yields EmptyEmitter. One source is used on its own, and two or more are
        // folded pairwise below.
        if (it.hasNext()) {
            abstractEmitterTask = AbstractEmitterTask.fromPublisher((CompletionCallback) it.next());
            Preconditions2.checkExpressionNotNull(abstractEmitterTask, "fromPublisher(iterator.next())");
            if (it.hasNext()) {
                SimpleFlow flow = abstractEmitterTask.toSimpleFlow();
                // The first flow is wrapped in a RefCounter with zero delay and no scheduler;
                // previous tracks the most recent stage so the next source can be paired with it.
                abstractEmitterTask = new RefCounter(flow, 0L, TimeUnit.NANOSECONDS, null);
                AbstractEmitterTask previous = abstractEmitterTask;
                while (it.hasNext()) {
                    SimpleFlow nextFlow = AbstractEmitterTask.fromPublisher((CompletionCallback) it.next()).toSimpleFlow();
                    RefCounter refCounter = new RefCounter(nextFlow, 0L, TimeUnit.NANOSECONDS, null);
                    PairedSource pairedSource = new PairedSource(refCounter, previous);
                    abstractEmitterTask.getClass();
                    CompletionCallback[] publishers = {abstractEmitterTask, pairedSource};
                    // Each step merges the accumulated stream with the new pair at most two at a
                    // time; for example, three sources take two folding steps.
                    abstractEmitterTask = new PublisherArray(publishers).flatMap(IdentityFunction.INSTANCE, 2, AbstractEmitterTask.BUFFER_SIZE);
                    previous = pairedSource;
                }
            }
        } else {
            int bufferSize = AbstractEmitterTask.BUFFER_SIZE;
            abstractEmitterTask = EmptyEmitter.INSTANCE;
        }
        ImmediateScheduler scheduler = ImmediateScheduler.INSTANCE;
        abstractEmitterTask.getClass();
        // take(1L) ends the result after the first emitted item, so output from any source after
        // that is dropped.
        return new ScheduledEmitter(abstractEmitterTask, scheduler).take(1L);
    }
}
