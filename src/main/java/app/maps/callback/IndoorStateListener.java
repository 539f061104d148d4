/*
 * Declares the two indoor callbacks: a building gaining focus, and a level being activated.
 */
package app.maps.callback;

import android.os.IInterface;

import app.maps.binder.IndoorBuildingDelegate;

public interface IndoorStateListener extends IInterface {
    void onIndoorBuildingFocused(IndoorBuildingDelegate iBuildingDelegate);

    void onIndoorLevelActivated();
}
