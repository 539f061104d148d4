/*
 * Gives a multimap its equality, hash and string form by delegating all three to a sorted submap
 * view, which is built on first need and kept in cachedValue. Each method casts this, and equals
 * also casts the other object, to CachedMultimap, so a subclass that is not a CachedMultimap fails
 * with ClassCastException. Two instances are equal when their views are equal.
 */
package com.belrorix.camerakit.internal;

public abstract class CachedValueBase {
    public transient KeysView sourcePool;
    public transient MultimapValuesView sourceCache;
    public transient SortedSubmapView cachedValue;

    // The map view is created lazily on first use and cached afterwards.
    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            equal = true;
        } else if (obj instanceof CachedValueBase) {
            CachedValueBase other = (CachedValueBase) obj;
            CachedMultimap self = (CachedMultimap) this;
            SortedSubmapView view = self.cachedValue;
            // Either side's view may still be unbuilt, so both are filled in before comparing.
            if (view == null) {
                view = self.createMapView();
                self.cachedValue = view;
            }
            CachedMultimap that = (CachedMultimap) other;
            SortedSubmapView otherView = that.cachedValue;
            if (otherView == null) {
                otherView = that.createMapView();
                that.cachedValue = otherView;
            }
            equal = view.equals(otherView);
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        CachedMultimap self = (CachedMultimap) this;
        SortedSubmapView view = self.cachedValue;
        if (view == null) {
            view = self.createMapView();
            self.cachedValue = view;
        }
        // Hashes the view's backing map, the same map toString prints.
        return view.backingMap.hashCode();
    }

    @Override
    public final String toString() {
        CachedMultimap self = (CachedMultimap) this;
        SortedSubmapView view = self.cachedValue;
        if (view == null) {
            view = self.createMapView();
            self.cachedValue = view;
        }
        return view.backingMap.toString();
    }
}
