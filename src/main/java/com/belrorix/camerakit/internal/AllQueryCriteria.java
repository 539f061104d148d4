/*
 * Shared singleton QueryCriteria whose only behavior of its own is a fixed toString label.
 */
package com.belrorix.camerakit.internal;

/**
 * Query criteria matching everything.
 */
public final class AllQueryCriteria extends QueryCriteria {
    public static final AllQueryCriteria INSTANCE = new AllQueryCriteria();

    @Override
    public final String toString() {
        return "QueryCriteria.All";
    }
}
