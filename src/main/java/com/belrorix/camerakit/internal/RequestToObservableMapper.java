/*
 * Maps each hint request to an Observable derived from the shared service stream. ShowHint
 * requests map items through LifecycleMapper2 and wrap the result in DistinctSubscribeObservable
 * with an ArrayList supplier; HideHint requests map through HideHintMapper without that wrapping;
 * any other request type throws UnhandledBranchException.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class RequestToObservableMapper implements Mapper {
    public final Observable service;
    public final DefaultHintTimeoutProvider mapper;

    public RequestToObservableMapper(Observable service, DefaultHintTimeoutProvider mapper) {
        this.service = service;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object item) {
        HintRequest request = (HintRequest) item;
        Preconditions2.checkNotNullParameter(request, "request");
        Observable result;
        if (request instanceof ShowHint) {
            result = this.service.map(new LifecycleMapper2(request, this.mapper));
            result.getClass();
            ArrayListSupplier supplier = ArrayListSupplier.INSTANCE;
            Objects.requireNonNull(supplier, "collectionSupplier is null");
            result = new DistinctSubscribeObservable(result, supplier);
        } else {
            if (!(request instanceof HideHint)) {
                throw new UnhandledBranchException();
            }

            result = this.service.map(new HideHintMapper(request));
        }

        return result;
    }
}
