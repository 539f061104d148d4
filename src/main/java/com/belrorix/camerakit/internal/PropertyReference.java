/*
 * Abstract property reference with no bound receiver, describing the uri getter of LensEvent;
 * invoke delegates to the subclass's getProperty. Two references are equal when owner, name,
 * signature and receiver all match, and hashCode combines owner, name and signature. toString
 * resolves and caches the reflected form lazily and, while that form is this object, prints a
 * fixed text naming the property.
 */
package com.belrorix.camerakit.internal;

public abstract class PropertyReference extends CallableReference implements Callback {
   @Override
   public final Object invoke(Object receiver) {
      return this.getProperty(receiver);
   }

   public abstract ContentUriHolder getProperty(Object receiver);

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(other instanceof PropertyReference) {
         PropertyReference reference = (PropertyReference)other;
         // Reads as: equal only when all four parts are equal; any single mismatch yields false.
         return !this.getOwner().equals(reference.getOwner()) || !this.name.equals(reference.name) || !this.signature.equals(reference.signature) || !Preconditions2.areEqual(this.receiver, reference.receiver)?false:true;
      } else {
         // Never matches: the same check already returned above.
         if(other instanceof PropertyReference) {
            CallableReference reflected = this.reflected;
            if(reflected == null) {
               // getClass only checks that REFLECTION is non-null; the reflected form is then set
               // to this object and cached.
               ReflectionFactoryHolder.REFLECTION.getClass();
               reflected = this;
               this.reflected = this;
            }

            if(other.equals(reflected)) {
               return true;
            }
         }

         return false;
      }
   }

   public PropertyReference() {
	   // Fixes the owner class, property name and getter signature for every subclass instance,
	   // with no bound receiver.
	   super(NoBoundReceiver.INSTANCE, LensEvent.class, "uri", "getUri()Lcom/belrorix/camerakit/common/Uri;", false);
   }

   @Override
   public final int hashCode() {
      // The receiver is left out of the hash; references that are equal still hash alike because
      // equals also compares owner, name and signature.
      return this.signature.hashCode() + HashCodes.combine(this.getOwner().hashCode() * 31, this.name);
   }

   @Override
   public final String toString() {
	   CallableReference reflected = this.reflected;
	   if(reflected == null) {
		   ReflectionFactoryHolder.REFLECTION.getClass();
		   this.reflected = reflected = this;
	   }

	   // Since reflected is set to this just above, this branch prints the word property followed
	   // by the name and the fixed suffix.
	   return reflected != this?reflected.toString():"property " + this.name + " (Kotlin reflection is not available)";
   }
}
