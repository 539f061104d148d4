/*
 * Random permutation of indices with neighbour lookup through an inverse position table. Methods
 * give the first and last index in the order and the index before or after a given one, returning
 * -1 at either end. The insert and remove methods return a new instance and leave this one
 * unchanged. Every derived instance gets a new Random seeded from this one.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.Random;

public final class RandomShuffleOrder implements IntCursor {
   public final int[] order;
   public final Random random;
   // positions[v] is the index of v within order
   public final int[] positions;

   public RandomShuffleOrder(int[] order, Random random) {
      super();
      this.order = order;
      this.random = random;
      this.positions = new int[order.length];

      // Builds the inverse table: for example, order {2, 0, 1} gives positions {1, 2, 0}. Values
      // must be distinct and within 0 to length-1, or entries are overwritten or an exception is
      // thrown.
      for(int i = 0; i < order.length; ++i) {
         this.positions[order[i]] = i;
      }

   }

   public RandomShuffleOrder(Random random) {
      this(new int[0], random);
   }

   @Override
   public final IntCursor copy() {
      // The result starts with an empty order; only a seed drawn from this Random carries over.
      return new RandomShuffleOrder(new Random(this.random.nextLong()));
   }

   @Override
   public final int getLow() {
      // Returns the number of indices in the order.
      return this.order.length;
   }

   @Override
   public final int getHigh() {
      return this.order.length > 0 ? this.order[0] : -1;
   }

   @Override
   public final int lengthOf(int it) {
      int pos = this.positions[it];
      // Returns the index placed just before the given one, or -1 when it is first. With order {2,
      // 0, 1}, lengthOf(0) is 2.
      return pos - 1 >= 0 ? this.order[pos - 1] : -1;
   }

   @Override
   public final int setHigh(int it) {
      int pos = this.positions[it];
      // Returns the index placed just after the given one, or -1 when it is last. With order {2,
      // 0, 1}, setHigh(0) is 1.
      return pos + 1 < this.order.length ? this.order[pos + 1] : -1;
   }

   @Override
   public final int getSize() {
      return this.order.length > 0 ? this.order[this.order.length - 1] : -1;
   }

   // Inserts the given number of new leading indices at random positions and shifts the existing ones up.
   @Override
   public final IntCursor setLow(int items) {
      int[] insertPositions = new int[items];
      int[] insertIndices = new int[items];

      int i;
      for(i = 0; i < items; ++i) {
         // Each new index picks one of the order.length + 1 gaps. Repeated picks place several new
         // indices side by side.
         insertPositions[i] = this.random.nextInt(this.order.length + 1);
         // Inside-out shuffle, so insertIndices ends as a random permutation of 0 to items-1.
         int swapIndex = this.random.nextInt(i + 1);
         insertIndices[i] = insertIndices[swapIndex];
         insertIndices[swapIndex] = i;
      }

      Arrays.sort(insertPositions);
      int[] result = new int[this.order.length + items];
      i = 0;

      for(int j = 0; j < this.order.length + items; ++j) {
         int newValue;
         // j - i counts the old entries already copied. When it equals the next sorted gap, a new
         // index is placed before that old entry. For example, order {0, 1} with one new index and
         // gap 1 gives {1, 0, 2}.
         if (i < items && j - i == insertPositions[i]) {
            newValue = insertIndices[i];
            ++i;
         } else {
            newValue = this.order[j - i];
            // Old indices move up by items, which frees 0 to items-1 for the new ones. Negative
            // values are kept as they are.
            if (newValue >= 0) {
               newValue += items;
            }
         }

         result[j] = newValue;
      }

      return new RandomShuffleOrder(result, new Random(this.random.nextLong()));
   }

   // Removes the given number of leading indices and shifts the remaining ones down.
   @Override
   public final IntCursor setSize(int idsToRemove) {
      int removed = 0;
      // Sized for the order minus idsToRemove entries, so every index from 0 to idsToRemove-1 must
      // be present.
      int[] result = new int[this.order.length - idsToRemove];

      for(int i = 0; i < this.order.length; ++i) {
         int j = this.order[i];
         int newValue;
         // Indices below idsToRemove are dropped. The rest keep their relative order and are
         // lowered by idsToRemove, so {2, 0, 1} with idsToRemove 1 becomes {1, 0}.
         if (j >= 0 && j < idsToRemove) {
            ++removed;
         } else {
            newValue = i - removed;
            if (j >= 0) {
               j -= idsToRemove;
            }

            result[newValue] = j;
         }
      }

      return new RandomShuffleOrder(result, new Random(this.random.nextLong()));
   }
}
