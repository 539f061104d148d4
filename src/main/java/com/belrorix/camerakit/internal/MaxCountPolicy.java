package com.belrorix.camerakit.internal;

/**
 * How many items a pool or cache may hold at most; {@link CustomMaxCount} gives the number.
 */
public abstract class MaxCountPolicy {

    public MaxCountPolicy(int maxCount) {
    }

    public abstract int getMaxCount();
}
