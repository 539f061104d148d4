/*
 * Unpacks a Pair2 and passes its second element to its first, after casting them to
 * AbstractMarker3 and Recipient. Elements of other types throw ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class PairConsumer implements Consumer3 {
    public static final PairConsumer INSTANCE = new PairConsumer();

    @Override
    public final void accept(Object obj) {
        Pair2 pair = (Pair2) obj;
        Preconditions2.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        ((Recipient) pair.first).accept((AbstractMarker3) pair.second);
    }
}
