/*
 * List component whose subclasses supply its items and sections, plus a value built lazily by
 * ListComponentInitializer.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public abstract class LazyListComponent extends ListComponent {
   public final SafeLazy lazy$delegate = new SafeLazy(new ListComponentInitializer(this));

   public abstract List getItems();

   public abstract List getSections();
}
