/*
 * Predicate function that returns true for any string other than the filter id held in its
 * FilterInfo, so filtering with it drops just that id; null input fails the check.
 */
package com.belrorix.camerakit.internal;

public final class NameExclusionFilter extends LambdaBase implements Function12 {
    public final FilterInfo holder;

    public NameExclusionFilter(FilterInfo filterInfo) {
        super(1);
        holder = filterInfo;
    }

    @Override // com.belrorix.camerakit.internal.Function12
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Preconditions2.checkParameterNotNull(str, "it");
        return !str.equals(holder.filterId.value);
    }
}
