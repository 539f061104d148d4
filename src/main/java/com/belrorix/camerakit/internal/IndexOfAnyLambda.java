/*
 * Finds the earliest position in a character sequence where any of a list of strings starts. It
 * returns a pair of the position and the matched string's length, or null when nothing matches. A
 * single string searched case-sensitively goes straight to indexOf. Otherwise each index from the
 * start is tried in order, checking the strings in list order, so at one position the earlier list
 * entry wins. String receivers use the String region match; other sequences use the general
 * CharSequence one.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class IndexOfAnyLambda extends LambdaBase implements Function22 {
   public final List strings;
   public final boolean ignoreCase;

   public IndexOfAnyLambda(List strings, boolean ignoreCase) {
      super(2);
      this.strings = strings;
      this.ignoreCase = ignoreCase;
   }

   // Finds the first of the strings at or after the start index and returns its index and length.
   @Override
   public final Object invoke(Object receiver, Object start) {
      CharSequence sequence = (CharSequence) receiver;
      int startIndex = ((Number) start).intValue();
      Preconditions2.checkNotNull(sequence, "$this$$receiver");
      boolean ignoreCase = this.ignoreCase;
      Pair2 result = null;
      List strings = this.strings;
      Pair2 match;
      search: {
         // Fast path: with one needle and exact case, a plain indexOf finds the first match
         // directly.
         if (!ignoreCase && strings.size() == 1) {
            int size = strings.size();
            if (size == 0) {
               throw new NoSuchElementException("List is empty.");
            }

            if (size != 1) {
               throw new IllegalArgumentException("List has more than one element.");
            }

            String single = (String) strings.get(0);
            int index = StringSearch.indexOf(sequence, single, startIndex, 4);
            if (index >= 0) {
               Integer position = index;
               match = new Pair2(position, single);
            } else {
               match = null;
            }
         } else {
            // A negative start is clamped to 0 before the range is built, e.g. a start of -3
            // begins scanning at index 0.
            IntProgression2 range = new IntRangeImpl(startIndex = startIndex < 0 ? 0 : startIndex, sequence.length());
            boolean isString = sequence instanceof String;
            int step = range.step;
            int last = range.last;
            if (isString) {
               // The scan runs only when the range is non-empty in the direction of its step; an
               // empty range means no match.
               if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                  while (true) {
                     Iterator iterator = strings.iterator();
                     Object candidate;
                     String text;
                     // Tries each string at the current index and stops at the first whose whole
                     // length matches there, leaving candidate null when none does.
                     do {
                        if (!iterator.hasNext()) {
                           candidate = null;
                           break;
                        }

                        candidate = iterator.next();
                        text = (String) candidate;
                     } while (!StringSearch.regionMatches(text, 0, ignoreCase, (String) sequence, startIndex, text.length()));

                     String found = (String) candidate;
                     if (found != null) {
                        Integer position = startIndex;
                        match = new Pair2(position, found);
                        break search;
                     }

                     // Comparing with last before adding step ends the scan at the range's final
                     // index without stepping past it.
                     if (startIndex == last) {
                        break;
                     }

                     startIndex += step;
                  }

                  match = null;
               } else {
                  match = null;
               }
            } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
               while (true) {
                  Iterator iterator = strings.iterator();
                  Object candidate;
                  String text;
                  do {
                     if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                     }

                     candidate = iterator.next();
                     text = (String) candidate;
                  } while (!StringSearch.regionMatchesImpl(text, 0, sequence, startIndex, text.length(), ignoreCase));

                  String found = (String) candidate;
                  if (found != null) {
                     Integer position = startIndex;
                     match = new Pair2(position, found);
                     break search;
                  }

                  if (startIndex == last) {
                     break;
                  }

                  startIndex += step;
               }

               match = null;
            } else {
               match = null;
            }
         }
      }

      if (match != null) {
         // The matched string is replaced by its length, e.g. a match of "ab" at index 5 gives the
         // pair (5, 2).
         Integer length = ((String) match.second).length();
         result = new Pair2(match.first, length);
      }

      return result;
   }
}
