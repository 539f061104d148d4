/*
 * Averages an array of numbers as floats and clamps the mean into [0, 1], rejecting null elements
 * before summing.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class AverageClampMapper implements Mapper {
    @Override
    public Object apply(Object valuesHolder) {
        Object[] processedArray = (Object[])valuesHolder;
        String param = "it";
        NullChecks.checkNotNull(processedArray, param);
        List wrapperList = Arrays.asList(processedArray);
        String approach = "asList(this)";
        NullChecks.checkValue(wrapperList, approach);
        Iterator elementIterator = wrapperList.iterator();
        ArrayList outputSet = new ArrayList(wrapperList.size());
        for (; elementIterator.hasNext();) {
            Object currentObj = elementIterator.next();
            boolean hasNull = currentObj == null;
            if (hasNull) {
                throw new NullElementException();
            }
            outputSet.add(currentObj);
        }
        float startAccum = 0.0F;
        Iterator itemIterator = outputSet.iterator();
        float total = startAccum;
        for (; itemIterator.hasNext();) {
            Object num = itemIterator.next();
            // Every element must be a Number, and anything else fails with ClassCastException.
            float item = ((Number)num).floatValue();
            total = total + item;
        }
        int sizeValue = outputSet.size();
        // For [0.2, 0.6, 1.3] the mean 0.7 is returned unchanged, while [2, 3] gives 2.5, which is
        // clamped to 1. An empty array gives 0/0, which is NaN.
        float branchValue = total / sizeValue;
        // Clamp the average to [0, 1]
        boolean isNegative = branchValue < startAccum;
        // NaN fails both comparisons, so it falls through to the mean and is returned as NaN.
        float finalVal = 1.0F;
        if (isNegative) {
            finalVal = 0.0F;
        } else {
            isNegative = branchValue > finalVal;
            if (!isNegative) {
                finalVal = branchValue;
            }
        }
        return Float.valueOf(finalVal);
    }
}
