/*
 * Holds six integer arrays in static fields, of sizes 5, 5, 6, 1, 1 and 4, and its private
 * constructor keeps the class from being instantiated. Any lookup by position depends on the order
 * of entries, so reordering an array changes which value sits at each index.
 */
package com.belrorix.camerakit.support.widget;

public final class StyleableAttributes {
    public static final int[] carouselAttrs = new int[]{
            2130969483,
            2130969940,
            2130969948,
            2130969950,
            2130969958
    };

    public static final int[] carouselItemAttrs = new int[]{
            2130968952,
            2130968953,
            2130968954,
            2130969484,
            2130969485
    };

    public static final int[] pickerAttrs = new int[]{
            2130969113,
            2130969114,
            2130969674,
            2130969675,
            2130969906,
            2130969907
    };

    public static final int[] dividerAttrs = new int[]{
            2130969742
    };

    public static final int[] paddingAttrs = new int[]{
            16843692
    };

    public static final int[] badgeAttrs = new int[]{
            2130969682,
            2130969683,
            2130969684,
            2130969685
    };

    private StyleableAttributes() {
    }
}
