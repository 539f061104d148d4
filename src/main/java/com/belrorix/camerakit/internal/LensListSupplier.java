/*
 * Builds the shared stream of legal-check results for a DefaultLegalProcessor. Stored legal states
 * are mapped through LegalStateMapper and preceded by EmptyLegalState. PairCombiner then combines
 * them with the storage's change source. The combined values pass through LegalCheckFilter and
 * LegalResultMapper before deduplication and sharing.
 */
package com.belrorix.camerakit.internal;

public final class LensListSupplier implements Supplier2 {
    public final DefaultLegalProcessor owner;

    public LensListSupplier(DefaultLegalProcessor owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        DefaultLegalProcessor owner = this.owner;
        Preconditions2.checkNotNullParameter(owner, "this$0");
        LegalSource changes = owner.legalStorage.changes;
        MappedObservable legalStates = owner.legalStateStore.observe().map(LegalStateMapper.INSTANCE);
        // Prepending EmptyLegalState makes this side start with a known value before the state
        // store emits anything.
        Observable initial = Observable.concat(Observable.just(EmptyLegalState.INSTANCE), legalStates);
        Preconditions2.checkNotNullExpressionValue(changes, "source1");
        Observable combined = Observable.combine(PairCombiner.INSTANCE, initial, changes);
        LegalCheckFilter filter = new LegalCheckFilter(owner);
        // Checks, maps and removes back-to-back repeats from the combined stream, then shares it
        // between subscribers.
        return new ObservableOperator(combined, filter).map(new LegalResultMapper(owner)).distinctUntilChanged().share();
    }
}
