/*
 * Rebuilds a map from a parcelable list stored in a Bundle, keying each BundleEntry by its own
 * key, and returns the map wrapped in a MapWrapper.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BundleDeserializer implements BundleReader {
    @Override // com.belrorix.camerakit.internal.BundleReader
    public final MarkerInterface readFromBundle(Bundle bundle) {
        MapWrapper empty = MapWrapper.EMPTY;
        BundleEntryCreator creator = BundleEntry.CREATOR;
        // The list is read under the key Integer.toString(0, 36), which is the string "0".
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        EmptyList emptyList = ImmutableLists.EMPTY;
        // BundleLists.fromBundleList turns the raw parcelable list into typed entries using the
        // BundleEntry creator.
        List<BundleEntry> entries = BundleLists.fromBundleList(creator, parcelableArrayList, ImmutableObjectList.EMPTY);
        MapBuilder mapBuilder = new MapBuilder(4);
        for (int i = 0; i < entries.size(); i++) {
            BundleEntry entry = entries.get(i);
            // Entries are added in list order, and each one is stored whole, so a lookup by key
            // returns the full entry.
            mapBuilder.put(entry.key, entry);
        }
        return new MapWrapper(mapBuilder.build());
    }
}
