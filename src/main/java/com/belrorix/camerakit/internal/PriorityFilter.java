/*
 * Maps a Priority to items: for SelectedByUser it returns a new list of the items whose id equals
 * the selected id, keeping their order; for any other priority it returns EmptyItems.INSTANCE.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Excludes evaluation of items which are not part of selected by user priority.
 */
public final class PriorityFilter implements Mapper {

    public final List items;

    public PriorityFilter(List items) {
        this.items = items;
    }

    @Override
    public final Object apply(final Object o) {
        Priority priority = (Priority) o;
        Preconditions2.checkParameterNotNull(priority, "priority");
        if (priority instanceof SelectedByUser) {
            ArrayList list = new ArrayList();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                Object element = it.next();
                // Every element is cast to Prioritized, so the list must contain only such items;
                // no match yields an empty list.
                if (Preconditions2.areEqual(((SelectedByUser) priority).selectedId, ((Prioritized) element).id)) {
                    list.add(element);
                }
            }
            return list;
        } else {
            return EmptyItems.INSTANCE;
        }
    }
}
