/*
 * Three lens categories; ordinals run 0 to 2 in declaration order.
 */
package com.belrorix.camerakit.internal;

public enum LensCategory {
    Core,
    Sticker,
    BitmojiLens
}
