/*
 * Rebuilds an ItemList from a Bundle by reading one parcelable list and converting each element
 * with ItemBundles.CONVERTER.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

import java.util.ArrayList;

public final class BundledListDecoder implements BundleDecoder {
  @Override
  public final MarkerInterface fromBundle(Bundle bundle) {
    ItemList empty = ItemList.EMPTY;
    BundleConverter converter = ItemBundles.CONVERTER;
    // Integer.toString(0, 36) yields the key "0". If that key is absent, the null list is passed
    // on to BundleLists.fromBundleList.
    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
    IndexedIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
    ImmutableList list = BundleLists.fromBundleList(converter, parcelableArrayList, ImmutableObjectList.EMPTY);
    return new ItemList(list);
  }
}
