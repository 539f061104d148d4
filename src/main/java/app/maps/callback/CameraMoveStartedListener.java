package app.maps.callback;

import android.os.IInterface;

/**
 * The reason arrives unvalidated, exactly as read from the parcel.
 */
public interface CameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int reason);
}
