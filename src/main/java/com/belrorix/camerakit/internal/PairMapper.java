/*
 * Mapper that pairs a fixed value with each incoming item, putting the fixed value first, and
 * hands the pair with the stored supplier and function to the combiner.
 */
package com.belrorix.camerakit.internal;

public final class PairMapper implements Mapper {
    public final Combiner combiner;
    public final Object value;
    public final Supplier supplier;
    public final Function12 function;

    public PairMapper(Combiner combiner, long timeout, Object value, Supplier supplier, Function12 function12) {
        this.combiner = combiner;
        this.value = value;
        this.supplier = supplier;
        this.function = function12;
    }

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object t) {
        Preconditions2.checkNotNullParameter(t, "it");
        // For a stored value "a" and an input of 5, the pair is ("a", 5).
        Pair2 pair = new Pair2(this.value, t);
        Supplier supplier = this.supplier;
        Function12 function = this.function;
        return this.combiner.combine(pair, supplier, function);
    }
}
