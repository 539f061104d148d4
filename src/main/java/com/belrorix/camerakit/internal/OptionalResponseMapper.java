/*
 * A stateless mapper that turns an optional lens event into a PresentLensEvent when a value is
 * present, or into the shared NullValueProvider instance when it is empty; it never returns null.
 */
package com.belrorix.camerakit.internal;

public final class OptionalResponseMapper implements Mapper {
    public static final OptionalResponseMapper instance = new OptionalResponseMapper();

    @Override
    public final Object apply(Object obj) {
        LensEventResult result;
        OptionalValue optionalValue = (OptionalValue) obj;
        Preconditions2.checkNotNullParameter(optionalValue, "optionalResponse");
        LensEvent lensEvent = (LensEvent) optionalValue.orNull();
        if (lensEvent != null) {
            result = new PresentLensEvent(lensEvent);
        } else {
            result = null;
        }
        return result == null ? NullValueProvider.instance : result;
    }
}
