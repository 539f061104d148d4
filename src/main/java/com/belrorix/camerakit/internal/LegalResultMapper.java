/*
 * Maps a legal prompt result to a stream: Accepted emits true, Dismissed emits false, and Missing
 * maps to EmptyResult.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

public final class LegalResultMapper implements Mapper {
    public static final LegalResultMapper INSTANCE = new LegalResultMapper();

    @Override
    public final Object apply(Object obj) {
        Observable just;
        LegalProcessor.Input.Result result = (LegalProcessor.Input.Result) obj;
        Preconditions2.checkNotNullParameter(result, "result");
        // Results are compared by equals against each singleton INSTANCE.
        if (result.equals(LegalProcessor.Input.Result.Missing.INSTANCE)) {
            just = EmptyResult.INSTANCE;
        } else if (result.equals(LegalProcessor.Input.Result.Accepted.INSTANCE)) {
            just = Observable.just(Boolean.TRUE);
        } else if (result.equals(LegalProcessor.Input.Result.Dismissed.INSTANCE)) {
            just = Observable.just(Boolean.FALSE);
        } else {
            // Any other Result subtype throws UnhandledBranchException, so each new result kind
            // needs a branch here.
            throw new UnhandledBranchException();
        }
        return just;
    }
}
