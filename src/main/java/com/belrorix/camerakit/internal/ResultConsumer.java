/*
 * Consumer whose only effect is rejecting a null item; a non-null input that is not a ResultItem
 * fails the cast.
 */
package com.belrorix.camerakit.internal;

public final class ResultConsumer implements Consumer3 {
    @Override // com.belrorix.camerakit.internal.Consumer3
    public final void accept(Object obj) {
        Preconditions2.checkParameterNotNull((ResultItem) obj, "it");
    }
}
