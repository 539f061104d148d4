package com.belrorix.camerakit.internal;

public abstract class LocalFileUris {
    public static final String toUriString(MapperBase1 localFile) {
        Preconditions2.checkNotNullParameter(localFile, "localFile");
        String uri = localFile.uri;
        if (StringHelpers.startsWith(uri, "file://", false)) {
            boolean isAsset = StringHelpers.startsWith(uri, "file://android_asset", false);
            String scheme = isAsset ? "asset:" : "file:";
            StringBuilder sb = new StringBuilder();
            sb.append(scheme);
            sb.append(StringHelpers.removePrefix(StringHelpers.removePrefix(uri, isAsset ? "file://android_asset" : "file://"), "/"));
            return sb.toString();
        }
        throw new IllegalArgumentException("Unexpected local file URI: " + uri);
    }
}
