/*
 * A single shared interface control whose string form is a fixed label.
 */
package com.belrorix.camerakit.internal;

public final class LinkBitmojiOption
    extends InterfaceControl {
    public static final LinkBitmojiOption instance = new LinkBitmojiOption();

    @Override
    public final String toString() {
        return "LinkBitmoji";
    }
}
