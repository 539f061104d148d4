/*
 * Contract for driving a map hosted behind a binder. It covers camera control, adding markers and
 * polylines, display settings, and registration of listener callbacks. Camera calls take b_2
 * handles of the kind CameraUpdateFactoryDelegate produces, and getProjection and getUiSettings
 * hand back further delegate interfaces for region queries and UI toggles. Every method declares
 * RemoteException, so each call must be made where a binder failure can be handled.
 */
package app.maps.callback;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public interface GoogleMapDelegate extends IInterface {
    void setTrafficEnabled(boolean enabled) throws RemoteException;

    /**
     * Returns the same i5.d_2 type that MarkerClickListener, MarkerDragListener and
     * InfoWindowAdapterDelegate receive in their callbacks.
     */
    i5.d_2 addMarker(MarkerOptions markerOptions) throws RemoteException;

    void setMapType(int mapType) throws RemoteException;

    void setMaxZoomPreference(float maxZoom) throws RemoteException;

    /**
     * Returns a CameraPosition value, the same model type that
     * CameraUpdateFactoryDelegate.newCameraPosition accepts.
     */
    CameraPosition getCameraPosition() throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    void setInfoWindowAdapterWithContent(SnapshotReadyCallback snapshotReadyCallback, com.google.android.gms.dynamic.d_2 wrapper) throws RemoteException;

    /**
     * Returns a VisibleRegionDelegate, whose getVisibleRegion must be called for the region
     * itself.
     */
    VisibleRegionDelegate getProjection() throws RemoteException;

    /**
     * Takes only the update handle, unlike animateCamera and animateCameraWithDuration, which also
     * take a CancelableCallback.
     */
    void moveCamera(com.google.android.gms.dynamic.b_2 cameraUpdate) throws RemoteException;

    void setOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    void setOnInfoWindowClickListener(CameraMoveStartedListener cameraMoveStartedListener) throws RemoteException;

    void stopAnimation() throws RemoteException;

    void setIndoorEnabled(boolean enabled) throws RemoteException;

    void setOnMarkerDragListener(MarkerDragListener markerDragListener) throws RemoteException;

    void setOnCameraMoveStartedListener(InfoWindowClickListener infoWindowClickListener) throws RemoteException;

    void setOnCameraMoveListener(IndoorStateListener indoorStateListener) throws RemoteException;

    void setOnInfoWindowLongClickListener(InfoWindowLongClickListener infoWindowLongClickListener) throws RemoteException;

    void setMapColorScheme(int colorScheme) throws RemoteException;

    void setContentDescription(String description) throws RemoteException;

    /**
     * Returns a boolean, as setMapStyle does, while every other set method in this interface
     * returns void.
     */
    boolean setLocationEnabled(boolean enabled) throws RemoteException;

    void setOnMyLocationClickListener(CarouselItemListener carouselItemListener) throws RemoteException;

    void setOnGroundOverlayClickListener(OnMyLocationClickListener onMyLocationClickListener) throws RemoteException;

    /**
     * Parameter order is left, top, right, bottom, and callers must pass the insets in exactly
     * that order.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    void setOnPolylineClickListener(AccountDetailActions accountDetailActions) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * Pairs with setMaxZoomPreference; both take a float zoom level through separate calls.
     */
    void setMinZoomPreference(float minZoom) throws RemoteException;

    /**
     * The boolean result reports back from the remote side whether the MapStyleOptions were taken.
     */
    boolean setMapStyle(MapStyleOptions mapStyleOptions) throws RemoteException;

    void setOnMyLocationButtonClickListener(MyLocationButtonClickListener myLocationButtonClickListener) throws RemoteException;

    void setOnMyLocationChangeListener(CameraMoveListener cameraMoveListener) throws RemoteException;

    /**
     * Same as animateCamera plus the durationMs argument, which sits between the update handle and
     * the callback.
     */
    void animateCameraWithDuration(com.google.android.gms.dynamic.b_2 cameraUpdate, int durationMs, CancelableCallback cancelableCallback) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException;

    void setOnMapLongClickListener(OnGroundOverlayClickListener onGroundOverlayClickListener) throws RemoteException;

    void setOnMapLoadedCallback(AccountTab accountTab) throws RemoteException;

    void animateCamera(com.google.android.gms.dynamic.b_2 cameraUpdate, CancelableCallback cancelableCallback) throws RemoteException;

    void setOnCameraMoveCanceledListener(CameraMoveCallback cameraMoveCallback) throws RemoteException;

    void setOnCameraChangeListener(OnPoiClickListener onPoiClickListener) throws RemoteException;

    void setOnPoiClickListener(PoiClickListener poiClickListener) throws RemoteException;

    void setOnMarkerClickListener(MarkerClickListener markerClickListener) throws RemoteException;

    /**
     * The returned UiSettingsDelegate holds the per-control boolean setters, so those toggles need
     * this extra call first.
     */
    UiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * Returns an i5.i_2 handle for the added polyline, in the same way addMarker returns one for a
     * marker.
     */
    i5.i_2 addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    /**
     * LocationSourceStub is an abstract LocationSourceDelegate that receives the remote activate
     * and deactivate calls, so a subclass of it can be passed here.
     */
    void setLocationSource(LocationSourceDelegate locationSourceDelegate) throws RemoteException;

    void setOnPolygonClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException;

    void setOnIndoorStateChangeListener(OnPolygonClickListener onPolygonClickListener) throws RemoteException;

    void setInfoWindowAdapter(InfoWindowAdapterDelegate infoWindowAdapterDelegate) throws RemoteException;

    /**
     * CameraIdleListenerStub is the abstract base whose subclasses receive the binder calls for
     * this listener.
     */
    void setOnCameraIdleListener(CameraIdleListener cameraIdleListener) throws RemoteException;
}
