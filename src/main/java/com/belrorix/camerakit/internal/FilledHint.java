/*
 * Lens hint holding a default hint id and a translation map. Its equality, hash and text form are
 * all built from those two values.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class FilledHint extends LensHint {
   public final LensIdHolder defaultHint;
   public final Map hintTranslations;

   public FilledHint(LensIdHolder defaultHint, Map hintTranslations) {
      super(defaultHint, hintTranslations);
      this.defaultHint = defaultHint;
      this.hintTranslations = hintTranslations;
   }

   @Override
   public final boolean equals(Object other) {
      // Identical references are equal at once. Otherwise the other object must be a FilledHint,
      // and both the default hint id and the translation map must match.
      if (this != other) {
         if (!(other instanceof FilledHint)) {
            return false;
         }

         FilledHint hint = (FilledHint)other;
         if (!Preconditions2.areEqual((Object)this.getDefaultHintId(), (Object)hint.getDefaultHintId()) || !Preconditions2.areEqual(this.getHintTranslations(), hint.getHintTranslations())) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String toString() {
      return "Filled(defaultHintId=" + this.getDefaultHintId() + ", hintTranslations=" + this.getHintTranslations() + ')';
   }

   @Override
   public final int hashCode() {
      // Combines the two hashes as id hash times 31 plus map hash. Both fields must be non-null
      // here, or this throws NullPointerException.
      int hash = this.getDefaultHintId().hashCode();
      return hash * 31 + this.getHintTranslations().hashCode();
   }

   @Override
   public final LensIdHolder getDefaultHintId() {
      return this.defaultHint;
   }

   @Override
   public final Map getHintTranslations() {
      return this.hintTranslations;
   }
}
