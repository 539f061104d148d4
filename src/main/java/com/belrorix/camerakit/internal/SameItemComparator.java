/*
 * Both items must be non-null, and the old item's kind picks the rule.
 */
package com.belrorix.camerakit.internal;

/**
 * Checks whether two items are the same: {@link StaticItem}s by their class,
 * {@link IdentifierBase} items by their ids.
 */
public final class SameItemComparator implements ObjectPairPredicate {
    public static final SameItemComparator INSTANCE = new SameItemComparator();

    @Override
    public final boolean test(Object oldObj, Object newObj) {
        DisplayItem old = (DisplayItem) oldObj;
        DisplayItem newItem = (DisplayItem) newObj;
        Preconditions2.checkNotNullParameter(old, "old");
        Preconditions2.checkNotNullParameter(newItem, "new");
        if (old instanceof StaticItem) {
            // Only exactly equal classes match; a subclass of the old item's class does not.
            Class oClass = old.getClass();
            Class nClass = newItem.getClass();
            if (oClass != nClass) {
                return false;
            }
            return true;
        } else if (old instanceof IdentifierBase) {
            IdentifierBase oItem = (IdentifierBase) old;
            // A new item that is not an IdentifierBase never matches, whatever its id.
            if (!(newItem instanceof IdentifierBase) || !Preconditions2.areEqual(oItem.getId(), ((IdentifierBase) newItem).getId())) {
                return false;
            }
            return true;
        } else {
            // An old item of neither kind throws instead of returning false.
            throw new UnhandledBranchException();
        }
    }

}
