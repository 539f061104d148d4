/*
 * Starts a prefetch for one lens and returns a Closeable handle for it. The lens id becomes a
 * ValidLensId only when it is non-null and not blank, and the group id is looked up through
 * groupRepository to find a CallFactory. Only when both succeed is a lens query subscribed, with
 * its results mapped through RegisterLensFunction and reported to the status consumer, and the
 * subscription added to disposables. Otherwise an empty disposable stands in and nothing is
 * observed.
 */
package com.belrorix.camerakit.internal;

import app.lenses.bridge.PrefetchStatusConsumer;
import com.belrorix.camerakit.lenses.LensesComponent;

import java.io.Closeable;

public final class DefaultLensPrefetcher implements LensesComponent.Prefetcher {
    public final ErrorPredicate lensRepository;
    public final Function12 groupRepository;
    public final DisplaySink cache;
    public final SessionFactory disposables;

    public DefaultLensPrefetcher(PrefetchConfig prefetchConfig, ErrorPredicate errorPredicate, Function12 function12, DisplaySink displaySink, SessionFactory sessionFactory, LensesDependencies lensesDependencies) {
        Clock2 clock2 = Clock2.INSTANCE;
        SystemClock2 systemClock2 = SystemClock2.INSTANCE;
        this.lensRepository = errorPredicate;
        this.groupRepository = function12;
        this.cache = displaySink;
        this.disposables = sessionFactory;
    }

    @Override // com.belrorix.camerakit.lenses.LensesComponent.Prefetcher
    public final Closeable prefetch(LensesComponent.Lens lens, PrefetchStatusConsumer prefetchStatusConsumer) {
        LensIdHolder lensIdHolder;
        DisposableHandle observe;
        String id = lens.getId();
        // Null and blank ids end up the same way: both "" and "  " give EmptyLensId, so no query
        // runs for them.
        if (id == null) {
            lensIdHolder = EmptyLensId.INSTANCE;
        } else {
            String lensId = id.toString();
            if (kotlin.text.StringsKt.isBlank(lensId)) {
                lensIdHolder = EmptyLensId.INSTANCE;
            } else {
                lensIdHolder = new ValidLensId(lensId);
            }
        }
        // The group lookup can return null, for example for a group the repository does not know,
        // which also skips the query.
        CallFactory callFactory = (CallFactory) this.groupRepository.invoke(lens.getGroupId());
        if ((lensIdHolder instanceof ValidLensId) && callFactory != null) {
            LensSource lensSource = LensQueries.byId(callFactory, (ValidLensId) lensIdHolder);
            RegisterLensFunction registerLensFunction = new RegisterLensFunction(this);
            observe = new MappedSource(lensSource, registerLensFunction).subscribe(new ConsumerAdapter(prefetchStatusConsumer), RxDefaults.ERROR_CONSUMER, RxDefaults.EMPTY_ACTION);
            // The subscription is held by disposables in addition to the handle returned below.
            this.disposables.add(observe);
        } else {
            observe = EmptyQueueDisposable.INSTANCE;
        }
        Preconditions2.requireNotNullValue(observe, "override fun observe(len\u2026dispose()\n        }\n    }");
        return new PrefetchHandle(lens, observe);
    }
}
