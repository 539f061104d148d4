/*
 * Accepts a PlainLayerRequest as is, runs the task of a TaskLayerRequest only when that task is an
 * AboveLens or BelowLens, and throws UnhandledBranchException for any other request or task type;
 * it returns 0 after a request passes.
 */
package com.belrorix.camerakit.internal;

/**
 * Lens layer processing validator.
 */
public final class LayerRequestValidator extends LambdaBase implements Function12 {

    public static final LayerRequestValidator INSTANCE = new LayerRequestValidator();

    public LayerRequestValidator() {
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        LayerRequest layerRequest = (LayerRequest) o;
        Preconditions2.checkParameterNotNull(layerRequest, "layerRequest");
        if (layerRequest instanceof TaskLayerRequest) {
            TaskHandler task = ((TaskLayerRequest) layerRequest).task;
            if (!(task instanceof AboveLens) && !(task instanceof BelowLens)) {
                throw new UnhandledBranchException();
            }
            task.run();
        } else if (!(layerRequest instanceof PlainLayerRequest)) {
            throw new UnhandledBranchException();
        }
        return 0;
    }
}
