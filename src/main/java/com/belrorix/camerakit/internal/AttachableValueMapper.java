/*
 * Stateless shared mapper that turns an ObservableProvider into its observable. The parameter
 * check rejects a null input before getObservable is read.
 */
package com.belrorix.camerakit.internal;

public final class AttachableValueMapper implements Mapper {

    public static final AttachableValueMapper INSTANCE = new AttachableValueMapper();

    @Override
    public final Object apply(Object o) {
        ObservableProvider attachable = (ObservableProvider) o;
        Preconditions2.checkNotNullParameter(attachable, "attachable");
        return attachable.getObservable();
    }
}
