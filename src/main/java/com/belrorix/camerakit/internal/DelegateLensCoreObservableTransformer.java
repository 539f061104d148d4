/*
 * Observable transformer that routes an upstream stream through LensCoreMapper, handing that
 * mapper this object so it can reach both the filter applicator and the preset processor
 * transformers. Instances behave as values: equality, hash code and string form all come from
 * those two transformers.
 */
package com.belrorix.camerakit.internal;

public final class DelegateLensCoreObservableTransformer implements ObservableTransformer {
    public final FilterApplicatorTransformer filterApplicatorTransformer;
    public final PresetProcessorTransformer presetProcessorTransformer;

    public DelegateLensCoreObservableTransformer(FilterApplicatorTransformer filterApplicatorTransformer, PresetProcessorTransformer presetProcessorTransformer) {
        Preconditions2.checkNotNullParameter(filterApplicatorTransformer, "filterApplicatorTransformer");
        Preconditions2.checkNotNullParameter(presetProcessorTransformer, "presetProcessorTransformer");
        this.filterApplicatorTransformer = filterApplicatorTransformer;
        this.presetProcessorTransformer = presetProcessorTransformer;
    }

    @Override // com.belrorix.camerakit.internal.ObservableTransformer
    public final EventQueue apply(Observable upstream) {
        Preconditions2.checkNotNullParameter(upstream, "upstream");
        // A new LensCoreMapper is built per apply call, so each composed stream gets its own
        // mapper over the same two transformers.
        return upstream.compose(new LensCoreMapper(this));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DelegateLensCoreObservableTransformer)) {
            return false;
        }
        DelegateLensCoreObservableTransformer delegateLensCoreObservableTransformer = (DelegateLensCoreObservableTransformer) other;
        FilterApplicatorTransformer filterApplicatorTransformer = delegateLensCoreObservableTransformer.filterApplicatorTransformer;
        // Both transformers must match; the filter applicator is compared first, and a mismatch
        // there returns false without checking the preset processor.
        if (!Preconditions2.areEqual(this.filterApplicatorTransformer, filterApplicatorTransformer)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.presetProcessorTransformer, delegateLensCoreObservableTransformer.presetProcessorTransformer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme, so swapping the two transformers changes the result:
        // hash(filter) 2 and hash(preset) 5 give 67.
        return this.presetProcessorTransformer.hashCode() + (this.filterApplicatorTransformer.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DelegateLensCoreObservableTransformer(filterApplicatorTransformer=" + this.filterApplicatorTransformer + ", presetProcessorTransformer=" + this.presetProcessorTransformer + ")";
    }
}
