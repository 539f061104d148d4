/*
 * Reduces an array of per-item states to one combined result. A loading item takes precedence,
 * then any non-default item, and otherwise the result is ready. The array is first copied into a
 * list, and null elements are rejected.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ArrayToResultMapper implements Mapper {
    public final ResultSource resultSelector;

    public ArrayToResultMapper(ResultSource selector) {
        this.resultSelector = selector;
    }

    @Override
    public Object apply(Object inputParam) {
        Object[] processedVar = (Object[]) inputParam;
        NullChecks.checkNotNull(processedVar, "it");
        List tempList = Arrays.asList(processedVar);
        String moduleRef = "asList(this)";
        NullChecks.checkValue(tempList, moduleRef);
        Iterator iterator = tempList.iterator();
        // Each element is null-checked before any state is inspected, and a single null aborts the
        // whole mapping with an exception.
        ArrayList listContainer = new ArrayList(tempList.size());
        for (; iterator.hasNext();) {
            Object item = iterator.next();
            if (item == null) {
                throw new NullElementException();
            }
            listContainer.add(item);
        }
        boolean tempVal = !listContainer.isEmpty();
        if (tempVal) {
            // The first LoadingState2 anywhere in the array returns a loading result that carries
            // the selector, even when other items are non-default.
            Iterator loadingIterator = listContainer.iterator();
            for (; loadingIterator.hasNext();) {
                Object currentObj = loadingIterator.next();
                boolean checkType = currentObj instanceof LoadingState2;
                if (checkType) {
                    LoadingResult loadingLabel = new LoadingResult(this.resultSelector);
                    return loadingLabel;
                }
            }
        }
        tempVal = !listContainer.isEmpty();
        Object defaultChoice = DefaultSingleton2.INSTANCE;
        if (tempVal) {
            Iterator mainIterator = listContainer.iterator();
            for (; mainIterator.hasNext();) {
                Object currentItem = mainIterator.next();
                // This is an identity comparison with the shared default. For [default, default]
                // the loop finishes and ready is returned, while [default, other] returns the
                // empty result at the second item.
                if (currentItem == defaultChoice) {
                    continue;
                }
                return EmptyInstance.INSTANCE;
            }
        }
        // An empty array also reaches this line, because both scans are skipped.
        return ReadyResult.INSTANCE;
    }
}
