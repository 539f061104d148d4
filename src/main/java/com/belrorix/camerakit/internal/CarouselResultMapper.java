/*
 * Maps one selection result to a single-item observable. The result's type and whether its tag is
 * "Carousel" decide what is emitted: a lens selection, a reset, an empty record or an empty
 * result.
 */
package com.belrorix.camerakit.internal;

public final class CarouselResultMapper implements Mapper {
    public static final CarouselResultMapper INSTANCE = new CarouselResultMapper();

    @Override
    public final Object apply(Object obj) {
        SelectionResult authenticationResult = (SelectionResult) obj;
        Preconditions2.checkParameterNotNull(authenticationResult, "result");
        JustObservable observable;
        // A result that is an IdleState with a tag other than "Carousel" goes straight to the
        // EmptyRecord branch. Every other result, including an IdleState tagged "Carousel", falls
        // through to the checks below.
        if (!(authenticationResult instanceof IdleState) || Preconditions2.areEqual(((IdleState) authenticationResult).tag, "Carousel")) {
            if ((authenticationResult instanceof LensTag) && !Preconditions2.areEqual(((LensTag) authenticationResult).tag, "Carousel")) {
                return ReactiveSource.just(new ResourceResult(new SelectLensAction(((LensTag) authenticationResult).lensId)));
            }
            if (authenticationResult instanceof ResetResult) {
                observable = ReactiveSource.just(new ResourceResult(ResetAction.INSTANCE));
            } else if ((authenticationResult instanceof LensByIdKey) && !((LensByIdKey) authenticationResult).tag.equals("Carousel")) {
                return ReactiveSource.just(new ResourceResult(new SelectLensAction(((LensByIdKey) authenticationResult).lensId)));
            } else {
                // Results tagged "Carousel", and types not matched above, emit EmptyResult instead
                // of wrapping an action.
                observable = ReactiveSource.just(EmptyResult.INSTANCE);
            }
        } else {
            observable = ReactiveSource.just(new ResourceResult(EmptyRecord.INSTANCE));
        }
        return observable;
    }
}
