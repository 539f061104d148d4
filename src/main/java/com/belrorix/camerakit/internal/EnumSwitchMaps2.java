/*
 * Holds six lookup tables, built once in the static initializer, that map each listed constant's
 * ordinal in an enum to a small case number starting at 1. Each table is sized to the enum's
 * values().length at run time, so any ordinal not assigned keeps the default 0. Each assignment
 * sits in its own try that swallows NoSuchFieldError, so a listed constant absent from the enum at
 * run time leaves its slot at 0 instead of failing class initialization.
 */
package com.belrorix.camerakit.internal;

public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$ProtoCameraFacing;
    public static final int[] $SwitchMap$com$snap$camerakit$internal$DeviceDependentAssetKind;
    public static final int[] $SwitchMap$com$snap$camerakit$internal$AssetPreloadType;
    public static final int[] $SwitchMap$com$snap$camerakit$internal$CameraFacing2;
    public static final int[] $SwitchMap$com$snap$camerakit$internal$LensVisibility;
    public static final int[] $SwitchMap$com$snap$camerakit$internal$ContentRestriction;

    static {
        // ProtoCameraFacing table: BACK 1, FRONT 2, UNSET 3, UNRECOGNIZED 4.
        int[] protoFacingMapping = new int[ProtoCameraFacing.values().length];
        try {
            // Indexing by ordinal decouples the numbers from declaration order: if
            // CAMERA_FACING_BACK had ordinal 2, slot 2 would hold 1.
            protoFacingMapping[ProtoCameraFacing.CAMERA_FACING_BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoFacingMapping[ProtoCameraFacing.CAMERA_FACING_FRONT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoFacingMapping[ProtoCameraFacing.CAMERA_FACING_UNSET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoFacingMapping[ProtoCameraFacing.UNRECOGNIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$ProtoCameraFacing = protoFacingMapping;
        // DeviceDependentAssetKind table: DEVICE_DEPENDENT_ASSET_UNSET 1, ASSET 2, UNRECOGNIZED 3.
        int[] assetKindMapping = new int[DeviceDependentAssetKind.values().length];
        try {
            assetKindMapping[DeviceDependentAssetKind.DEVICE_DEPENDENT_ASSET_UNSET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            assetKindMapping[DeviceDependentAssetKind.ASSET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            assetKindMapping[DeviceDependentAssetKind.UNRECOGNIZED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$DeviceDependentAssetKind = assetKindMapping;
        // AssetPreloadType table: PRELOAD_UNSET 1, ON_DEMAND 2, REQUIRED 3, UNRECOGNIZED 4.
        int[] preloadMapping = new int[AssetPreloadType.values().length];
        try {
            preloadMapping[AssetPreloadType.PRELOAD_UNSET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            preloadMapping[AssetPreloadType.ON_DEMAND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            preloadMapping[AssetPreloadType.REQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            preloadMapping[AssetPreloadType.UNRECOGNIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$AssetPreloadType = preloadMapping;
        // CameraFacing2 table: REAR 1, FRONT 2, NONE 3.
        int[] facingMapping = new int[CameraFacing2.values().length];
        try {
            facingMapping[CameraFacing2.REAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            facingMapping[CameraFacing2.FRONT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            facingMapping[CameraFacing2.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$CameraFacing2 = facingMapping;
        // LensVisibility table: PUBLIC 1, PRIVATE 2, DEV 3.
        int[] visibilityMapping = new int[LensVisibility.values().length];
        try {
            visibilityMapping[LensVisibility.PUBLIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMapping[LensVisibility.PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMapping[LensVisibility.DEV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$LensVisibility = visibilityMapping;
        // ContentRestriction table: UNRESTRICTED 1, RESTRICTED 2; any other constant maps to 0.
        int[] restrictionMapping = new int[ContentRestriction.values().length];
        try {
            restrictionMapping[ContentRestriction.UNRESTRICTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            restrictionMapping[ContentRestriction.RESTRICTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$internal$ContentRestriction = restrictionMapping;
    }
}
