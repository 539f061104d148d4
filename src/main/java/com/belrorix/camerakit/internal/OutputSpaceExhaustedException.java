/*
 * IOException whose message reports that writing to a flat byte array ran out of space, including
 * the given position and limit.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class OutputSpaceExhaustedException extends IOException {

    public OutputSpaceExhaustedException(final int position, final int limit) {
        super("CodedOutputStream was writing to a flat byte array and ran"
                + " out of space (pos "
                + position
                + " limit "
                + limit
                + ").");
    }
}
