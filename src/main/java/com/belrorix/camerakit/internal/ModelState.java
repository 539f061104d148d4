package com.belrorix.camerakit.internal;

/**
 * A request to apply a lens: its id and content, how the core applies it (API level, user data
 * access, dev mode, apply mode), its launch data and storage size, its render info, whether it has a watermark.
 */
public final class ModelState {
    public final ValidLensId id;
    public final ContentUriHolder contentUri;
    public final boolean nonDefaultDirectory;
    public final LensVisibility apiLevel;
    public final AccessRestriction userDataAccess;
    public final boolean devMode;
    public final ApplyMode applyMode;
    public final byte[] launchMetadata;
    public final Integer persistentStorageSize;
    public final FilterRenderInfo renderInfo;
    public final Object attachment;
    public final boolean hasWatermark;

    public ModelState(ValidLensId id, ContentUriHolder contentUri, boolean nonDefaultDirectory, LensVisibility apiLevel,
            AccessRestriction userDataAccess, boolean devMode, ApplyMode applyMode, byte[] launchMetadata,
            Integer persistentStorageSize, FilterRenderInfo renderInfo, Object attachment, boolean hasWatermark) {
        Preconditions2.checkNotNullParameter(id, "id");
        Preconditions2.checkNotNullParameter(apiLevel, "apiLevel");
        Preconditions2.checkNotNullParameter(userDataAccess, "userDataAccess");
        this.id = id;
        this.contentUri = contentUri;
        this.nonDefaultDirectory = nonDefaultDirectory;
        this.apiLevel = apiLevel;
        this.userDataAccess = userDataAccess;
        this.devMode = devMode;
        this.applyMode = applyMode;
        this.launchMetadata = launchMetadata;
        this.persistentStorageSize = persistentStorageSize;
        this.renderInfo = renderInfo;
        this.attachment = attachment;
        this.hasWatermark = hasWatermark;
    }

    @Override
    public final String toString() {
        return "ModelState(id=" + id + ", contentUri=" + contentUri + ", apiLevel=" + apiLevel + ", userDataAccess="
                + userDataAccess + ", devMode=" + devMode + ", applyMode=" + applyMode + ')';
    }
}
