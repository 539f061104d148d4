/*
 * Stateless mapper from a loading result to a view model, shared through INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class ResultToModelMapper implements Mapper {
    public static final ResultToModelMapper INSTANCE = new ResultToModelMapper();

    @Override
    public final Object apply(Object obj) {
        AbstractMarker5 abstractMarker5 = (AbstractMarker5) obj;
        Preconditions2.checkNotNullParameter(abstractMarker5, "");
        // LoadingState2 becomes ActiveStatus carrying its progress; a value equal to
        // DefaultSingleton2 becomes EmptyContent.EMPTY; anything else becomes EmptyInstance.
        return abstractMarker5 instanceof LoadingState2 ? new ActiveStatus(((LoadingState2) abstractMarker5).progress) : abstractMarker5.equals(DefaultSingleton2.INSTANCE) ? EmptyContent.EMPTY : EmptyInstance.INSTANCE;
    }
}
