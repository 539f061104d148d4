package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

public final class LegalResultMapper implements Mapper {
    public static final LegalResultMapper INSTANCE = new LegalResultMapper();

    /**
     * Three known results map to an empty observable, just TRUE and just FALSE. Any other value
     * throws UnhandledBranchException.
     */
    @Override
    public final Object apply(Object obj) {
        Observable just;
        LegalProcessor.Input.b_2 result = (LegalProcessor.Input.b_2) obj;
        Preconditions2.checkNotNullParameter(result, "result");
        if (result.equals(LegalProcessor.Input.b_2.c_2.a)) {
            just = EmptyResult.INSTANCE;
        } else if (result.equals(LegalProcessor.Input.b_2.a_2.a)) {
            just = Observable.just(Boolean.TRUE);
        } else if (result.equals(LegalProcessor.Input.b_2.b_3.a)) {
            just = Observable.just(Boolean.FALSE);
        } else {
            throw new UnhandledBranchException();
        }
        return just;
    }
}
