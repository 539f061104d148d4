/*
 * Loads lenses for a requested set of group ids by querying one repository per id, combining their
 * lens lists through LensListMerger, and delivering results to a consumer. Each subscription is
 * added to sessionFactory and handed back to callers inside a Closeable. Once the session is
 * disposed, requests are answered immediately with NoSelection and a no-op Closeable.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.io.Closeable;
import java.util.ArrayList;

import common.Consumer;

public final class DefaultLensGroups implements LensesComponent.LensGroups {
    public final Function12 lensRepositoryProvider;
    public final SessionFactory sessionFactory;

    public DefaultLensGroups(Function12 lensRepositoryProvider, SessionFactory sessionFactory) {
        Preconditions2.checkNotNullParameter(lensRepositoryProvider, "lensRepositoryProvider");
        this.lensRepositoryProvider = lensRepositoryProvider;
        this.sessionFactory = sessionFactory;
    }

    @Override
    public final Closeable loadGroups(LensesComponent.LensGroups.GroupsState.AvailableGroups request, Consumer consumer) {
        // Passing Long.MAX_VALUE skips the take limit, so the consumer keeps receiving combined
        // results until the handle is closed.
        return subscribeGroups(Long.MAX_VALUE, request, consumer);
    }

    @Override
    public final void observeGroups(LensesComponent.LensGroups.GroupsState.AvailableGroups request, Consumer consumer) {
        // A count of one keeps only the first combined result, and the returned handle is
        // discarded.
        subscribeGroups(1L, request, consumer);
    }

    public final Closeable subscribeGroups(long emissionsCount, LensesComponent.LensGroups.GroupsState.AvailableGroups request, Consumer consumer) {
        Closeable closeable;
        if (this.sessionFactory.disposed) {
            SharedState.lock.warn("DefaultLensRepository", "Parent has been disposed already, calling back with Result.None");
            consumer.accept(LensesComponent.LensGroups.LensSelection.NoSelection.INSTANCE);
            closeable = new NoOpCloseable7();
        } else {
            Iterable groupIds = request.getGroupIds();
            ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(groupIds));
            for (String str : (Iterable<String>) groupIds) {
                CallFactory callFactory = (CallFactory) this.lensRepositoryProvider.invoke(str);
                AbstractEmitterTask lensesForQuery;
                AbstractEmitterTask lenses;
                // A missing repository for an id, or a query that yields no task, falls back to a
                // single empty list below; a repository that completes without emitting also
                // becomes an empty list through defaultIfEmpty, so each id contributes one source.
                if (callFactory != null && (lensesForQuery = callFactory.create(AllQueryCriteria.INSTANCE)) != null) {
                    lenses = lensesForQuery.defaultIfEmpty(java.util.Collections.emptyList());
                } else {
                    lenses = null;
                }
                if (lenses == null) {
                    lenses = AbstractEmitterTask.just(java.util.Collections.emptyList());
                }
                arrayList.add(lenses);
            }
            LensListMerger lensListMerger = new LensListMerger(request);
            int bufferSize = AbstractEmitterTask.DEFAULT_BUFFER_SIZE;
            ArgumentChecks.verifyPositive(bufferSize, "bufferSize");
            AbstractEmitterTask lensSourceCombiner = new LensSourceCombiner(arrayList, lensListMerger, bufferSize);
            // For example, emissionsCount 1 wraps the combined task in take(1), while
            // Long.MAX_VALUE leaves it unwrapped.
            AbstractEmitterTask limited = emissionsCount < Long.MAX_VALUE ? lensSourceCombiner.take(emissionsCount) : lensSourceCombiner;
            NextHandler nextHandler = new NextHandler(consumer);
            ErrorLogConsumer errorLogConsumer = new ErrorLogConsumer(consumer);
            Action emptyAction = Functions.EMPTY_ACTION;
            // Lens lists go to NextHandler and errors to ErrorLogConsumer, both feeding the same
            // consumer; completion uses EmptyAction.
            LambdaSubscriber lambdaSubscriber = new LambdaSubscriber(nextHandler, errorLogConsumer, EmptyAction.INSTANCE);
            limited.subscribe(lambdaSubscriber);
            // Tracking the subscriber in sessionFactory ties it to the session, alongside the
            // Closeable returned to the caller.
            this.sessionFactory.add(lambdaSubscriber);
            closeable = new SubscriptionHandle(lambdaSubscriber);
        }
        return closeable;
    }
}
