/*
 * Mapper that, given a parent ViewGroup, builds one view per item through the view factory and
 * returns a map from item index to view. Each index reuses its stored from and to ids when present
 * and otherwise gets a freshly generated id. Generated ids are not written back, so each apply
 * call generates new ones for indexes that are missing.
 */
package com.belrorix.camerakit.internal;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;

public final class ViewPairBuilder implements Mapper {

    public final ArrayList items;
    public final Map fromViewIds;
    public final Map toViewIds;
    public final ViewSlotFactory viewFactory;

    public ViewPairBuilder(ArrayList items, Map fromViewIds, Map toViewIds, ViewSlotFactory viewFactory) {
        this.items = items;
        this.fromViewIds = fromViewIds;
        this.toViewIds = toViewIds;
        this.viewFactory = viewFactory;
    }

    @Override
    public final Object apply(Object obj) {
        ViewGroup vg = (ViewGroup) obj;

        Preconditions2.checkNotNullParameter(vg, "vg");

        ArrayList destination = new ArrayList(items.size());
        int currentIndex = 0;

        for (Object itemRaw : items) {
            int incrementedIndex = currentIndex + 1;

            // An int index that wraps past Integer.MAX_VALUE turns negative and is rejected
            // instead of reusing indexes.
            if (currentIndex < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            Function12 item = (Function12) itemRaw;

            Integer storedFromId = (Integer) fromViewIds.get(currentIndex);

            // For example, with fromViewIds {0: 12}, index 0 uses 12 and index 1 takes a generated
            // id.
            int fromId = storedFromId != null ? storedFromId : View.generateViewId();

            Integer storedToId = (Integer) toViewIds.get(currentIndex);

            int toId = storedToId != null ? storedToId : View.generateViewId();

            Object view = viewFactory.invoke(vg, Integer.valueOf(currentIndex), Integer.valueOf(fromId), Integer.valueOf(toId));
            Pair2 pair = new Pair2(Integer.valueOf(currentIndex), view);

            destination.add(pair);
            currentIndex = incrementedIndex;
        }

        // The pairs are keyed by index, so the result holds one view per item.
        return MapsHelper.toMap(destination);
    }
}
