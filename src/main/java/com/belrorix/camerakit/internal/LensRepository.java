/*
 * Serves lens queries from one PublishSubject2 store whose value starts as EmptyState. For
 * AllQueryCriteria, create() returns an AllLensesSubscription over the store. For
 * FilterQueryCriteria, it returns a MappingSubscriber over the store with a LensFilter3. Any other
 * criteria throw UnhandledBranchException. Every query built by one repository reads the same
 * store.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensRepositoryInjector;

public final class LensRepository implements LensRepositoryInjector, CallFactory {
    public final PublishSubject2 store;

    public LensRepository(String groupId, QualifiedSchedulers qualifiedSchedulers) {
        Preconditions2.checkNotNullParameter(groupId, "groupId");
        Preconditions2.checkNotNullParameter(qualifiedSchedulers, "qualifiedSchedulers");
        new SessionFactory();
        // The schedulers must be a DefaultQualifiedSchedulers, or this cast throws
        // ClassCastException; groupId is only null-checked.
        DefaultQualifiedSchedulers schedulers = (DefaultQualifiedSchedulers) qualifiedSchedulers;
        Object[] emptySubscribers = PublishSubject2.EMPTY;
        EmptyState initialValue = EmptyState.INSTANCE;
        PublishSubject2 subject = new PublishSubject2();
        // The initial EmptyState is set before the store is assigned to the final field.
        subject.value.lazySet(initialValue);
        this.store = subject;
    }

    @Override
    public final AbstractEmitterTask create(LensQueryCriteria queryCriteria) {
        Preconditions2.checkNotNullParameter(queryCriteria, "queryCriteria");
        AbstractSourceOperator lensQueryObservableImpl;
        if (queryCriteria instanceof AllQueryCriteria) {
            PublishSubject2 parent = store;
            parent.getClass();
            lensQueryObservableImpl = new AllLensesSubscription(parent);
            return lensQueryObservableImpl;
        }
        if (queryCriteria instanceof FilterQueryCriteria) {
            PublishSubject2 parent = store;
            LensFilter3 parent2 = new LensFilter3(queryCriteria);
            parent.getClass();
            lensQueryObservableImpl = new MappingSubscriber(parent, parent2);
            return lensQueryObservableImpl;
        }
        throw new UnhandledBranchException();
    }
}
