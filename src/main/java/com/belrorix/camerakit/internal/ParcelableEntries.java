/*
 * Parcelable wrapper around an array of MetadataEntry whose equality, hashing and text form depend
 * on the array's contents rather than its identity.
 */
package com.belrorix.camerakit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public final class ParcelableEntries implements Parcelable {
   public final MetadataEntry[] entries;

   public ParcelableEntries(MetadataEntry... entries) {
      this.entries = entries;
   }

   public ParcelableEntries(ArrayList list) {
      // Copies the list into a new typed array; an element that is not a MetadataEntry makes
      // toArray throw ArrayStoreException.
      this.entries = (MetadataEntry[])list.toArray(new MetadataEntry[0]);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         if(other != null) {
            Class type = other.getClass();
            // Requires exactly this class, then compares the arrays element by element using each
            // entry's equals.
            if(ParcelableEntries.class == type) {
               ParcelableEntries entries = (ParcelableEntries)other;
               return Arrays.equals(this.entries, entries.entries);
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.entries);
   }

   @Override
   public final String toString() {
      return "entries=" + Arrays.toString(this.entries);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      MetadataEntry[] entries = this.entries;
      // The count is written first and then each entry with flags 0, so a reader must read the int
      // and then that many parcelables.
      parcel.writeInt(entries.length);

      for(MetadataEntry entry : entries) {
         parcel.writeParcelable(entry, 0);
      }

   }
}
