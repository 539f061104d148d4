/*
 * Builds, once at class load, a table from each MediaType ordinal to a case number from 1 to 6 for
 * switch statements over MediaType. Each entry is set in its own try, so a constant missing at run
 * time, which throws NoSuchFieldError, leaves just that slot at 0 while the others are still
 * filled.
 */
package com.belrorix.camerakit.internal;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$MediaType;

    static {
        int[] map = new int[MediaType.values().length];
        try {
            map[MediaType.ALL_MEDIAS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MediaType.IMAGES_WITH_FACES_AND_VIDEOS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MediaType.IMAGES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[MediaType.IMAGES_WITH_FACES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[MediaType.IMAGES_WITH_MULTIPLE_FACES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[MediaType.VIDEOS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$MediaType = map;
    }
}
