/*
 * Consumer that unpacks a pair and passes its UiModel, the second element, to the ViewStateSource
 * held as the first element.
 */
package com.belrorix.camerakit.internal;

public final class UiModelConsumer implements Consumer {

    public static final UiModelConsumer INSTANCE = new UiModelConsumer();

    @Override
    public final void accept(Object obj) {
        Pair2 pair2 = (Pair2) obj;
        Preconditions2.checkNotNull(pair2, "<name for destructuring parameter 0>");
        ((ViewStateSource) pair2.first).accept((UiModel) pair2.second);
    }

}
