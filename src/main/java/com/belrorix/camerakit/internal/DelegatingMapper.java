/*
 * A Mapper whose apply hands its argument to the shared ToResultAction instance and returns that
 * result.
 */
package com.belrorix.camerakit.internal;

public final class DelegatingMapper implements Mapper {

    @Override
    public final Object apply(Object obj) {
        return ToResultAction.INSTANCE.invoke(obj);
    }
}
