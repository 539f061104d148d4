package com.belrorix.camerakit.internal;

/** An opened lens content: the path the core reads it from, an archive or a directory. */
public final class LensResource {
    public final String path;
    public final boolean isArchive;

    public LensResource(String path, boolean isArchive) {
        this.path = path;
        this.isArchive = isArchive;
    }

    @Override
    public final String toString() {
        return "LensResource(path=" + path + ", isArchive=" + isArchive + ')';
    }
}
