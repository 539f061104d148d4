/*
 * Shared mapper that turns a PipelineResult into whether it is a DeactivatedTag. A null result
 * fails the null check instead of mapping to false.
 */
package com.belrorix.camerakit.internal;

public final class ResultIsFailurePredicate implements Mapper{
    public static final ResultIsFailurePredicate INSTANCE=new ResultIsFailurePredicate();
    @Override
    public final Object apply(Object obj){
        PipelineResult pipelineResult=(PipelineResult)obj;
        Preconditions2.checkNotNull(pipelineResult,"result");
        return pipelineResult instanceof DeactivatedTag;
    }
}
