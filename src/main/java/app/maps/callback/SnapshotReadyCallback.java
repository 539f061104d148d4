/*
 * Declares the two snapshot callbacks: one receives a Bitmap, the other a b_2 wrapper.
 */
package app.maps.callback;

import android.graphics.Bitmap;
import android.os.IInterface;

import com.google.android.gms.dynamic.b_2;

public interface SnapshotReadyCallback extends IInterface {
    void onSnapshotReady(Bitmap bitmap);

    void onSnapshotWrapped(b_2 wrapper);
}
