/*
 * Shared two-argument function that null-checks a lens list and a LensPriority. It then returns
 * LensSorter.sortLenses over them, with PreloadRequestMapper.INSTANCE as the third argument.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class LensPriorityComparator extends LambdaBase implements Function22{
    public static final LensPriorityComparator INSTANCE=new LensPriorityComparator();
    public LensPriorityComparator(){
        super(2);
    }
    @Override
    public final Object invoke(Object obj,Object obj2){
        List list=(List)obj;
        LensPriority lensPriority=(LensPriority)obj2;
        Preconditions2.checkNotNull(list,"lenses");
        Preconditions2.checkNotNull(lensPriority,"priority");
        return LensSorter.sortLenses(list,lensPriority,PreloadRequestMapper.INSTANCE);
    }
}
