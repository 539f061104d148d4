package com.belrorix.camerakit.internal;

import android.os.Parcelable;

/** One entry of a media item's metadata (an ID3 frame, an mp4 metadata box ...), passed in a Parcel. */
public interface MetadataEntry extends Parcelable {
}
