/*
 * Maps each RemoteAssetType ordinal to a fixed case number from 1 to 7. A switch can then rely on
 * stable numbers whatever order the enum declares its constants in.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.domain.RemoteAssetType;

public abstract class RemoteAssetTypeMapping {
    public static final int[] $SwitchMap$com$dalmenix$sdk$domain$RemoteAssetType;

    static {
        // The array is sized from the enum's current values, so any constant not listed below
        // keeps the value 0.
        int[] ordinals = new int[RemoteAssetType.values().length];
        // Each assignment has its own catch. A constant missing at run time throws
        // NoSuchFieldError only for that entry, which leaves its slot at 0 while the rest are
        // still filled.
        try {
            ordinals[RemoteAssetType.STATIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RemoteAssetType.USER_GENERATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RemoteAssetType.USER_GENERATED_V2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RemoteAssetType.REMOTE_MEDIA_BY_URL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RemoteAssetType.URL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RemoteAssetType.DEVICE_DEPENDENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RemoteAssetType.BITMOJI_DYNAMIC_ASSET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalmenix$sdk$domain$RemoteAssetType = ordinals;
    }
}
