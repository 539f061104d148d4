/*
 * Converts prioritized internal lenses to public Lens objects and offers each one, as a carousel
 * LensItem, to the consumer the holder currently gives. For each enabled item it stores the label
 * in the description store. It returns only the prioritized entries whose items are enabled, and
 * an empty input list is returned unchanged.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import common.Consumer;

public final class LensDescriptionFinishedListener implements OnFinishedListener {
  public final ConsumerHolder consumerSupplier;
  public final LensDescriptionStore descriptionStore;

  public LensDescriptionFinishedListener(ConsumerHolder consumerHolder, LensDescriptionStore store) {
    this.consumerSupplier = consumerHolder;
    this.descriptionStore = store;
  }

  @Override
  public final Object apply(Object obj) {
    List list = (List) obj;
    Preconditions2.checkNotNullParameter(list, "internalLenses");
    if (!list.isEmpty()) {
      // Every lens is converted first, so each LensItem can carry the full converted list next to
      // its own lens.
      ArrayList arrayList2 = new ArrayList(list.size());
      for (Object prioritized : list) {
        arrayList2.add(LensConverter.toLens((Prioritized) prioritized));
      }
      ArrayList arrayList = new ArrayList();
      Iterator iterator_1 = list.iterator();
      int indexOfLens = 0;
      while (iterator_1.hasNext()) {
        Object next = iterator_1.next();
        int nextIndex = indexOfLens + 1;
        // indexOfLens turns negative only if the count wraps past Integer.MAX_VALUE.
        if (indexOfLens < 0) {
          throw new ArithmeticException("Index overflow has happened.");
        }
        Prioritized prioritized_2 = (Prioritized) next;
        LensesComponent.Lens lens = (LensesComponent.Lens) arrayList2.get(indexOfLens);
        String name = lens.getName();
        // The label is the name plus " Lens", so a name of "Sparkle" gives "Sparkle Lens"; a null
        // name gives an empty label.
        String str = "";
        if (name != null) {
          String concat = name.concat(" Lens");
          if (concat != null) {
            str = concat;
          }
        }
        LensesComponent.Carousel.Side side = LensesComponent.Carousel.Side.LEFT;
        if (!prioritized_2.onLeftSide) {
          side = LensesComponent.Carousel.Side.RIGHT;
        }
        int pos = prioritized_2.position;
        // A position of -1 falls back to the lens's index in the input list, so the third lens
        // with position -1 gets 2.
        if (pos == -1) {
          pos = indexOfLens;
        }
        int indexInCarousel = pos;
        LensItem lensItem_3 = new LensItem(lens, arrayList2, str, side, indexInCarousel);
        // The consumer is fetched again for each lens, and a null consumer only skips the
        // callback.
        Consumer consumer = (Consumer) this.consumerSupplier.get();
        if (consumer != null) {
          consumer.accept(lensItem_3);
        }
        boolean enabled = lensItem_3.enabled;
        if (enabled) {
          String id = lens.getId();
          String label = lensItem_3.label;
          this.descriptionStore.put(id, label);
        } else {
          // A disabled item is dropped from the result and stores no label.
          prioritized_2 = null;
        }
        if (prioritized_2 != null) {
          arrayList.add(prioritized_2);
        }
        indexOfLens = nextIndex;
      }
      list = arrayList;
    }
    return list;
  }
}
