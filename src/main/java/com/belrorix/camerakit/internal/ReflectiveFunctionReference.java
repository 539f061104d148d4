/*
 * Base for callable references: it records the arity beside the receiver, owner, name and
 * signature given to its superclass, and defines equality, hashing and a text form from them.
 */
package com.belrorix.camerakit.internal;

public abstract class ReflectiveFunctionReference extends CallableReference implements SizedSource, Tag {
	public final int arity;

	public ReflectiveFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
		// Only bit 0 of flags is passed on as a boolean; for example, flags 3 gives true and 2
		// gives false.
		super(receiver, owner, name, signature, (flags & 1) == 1);
		this.arity = arity;
	}

	@Override
	public final int size() {
		return this.arity;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (other instanceof ReflectiveFunctionReference) {
			ReflectiveFunctionReference that = (ReflectiveFunctionReference) other;
			// Equal when name, signature, arity, receiver (null-tolerant) and owner all match.
			if (this.name.equals(that.name) && signature.equals(that.signature) && arity == that.arity && NullChecks.areEqual(receiver, that.receiver) && this.getOwner().equals(that.getOwner())) {
				return true;
			}
			return false;
		}
		if (other instanceof ReflectiveFunctionReference) {
			CallableReference callableReference = this.reflected;
			if (callableReference == null) {
				ReflectionFactoryHolder.REFLECTION.getClass();
				this.reflected = this;
				callableReference = this;
			}
			return other.equals(callableReference);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		this.getOwner();
		// The hash mixes signature, name and owner only, which stays consistent with equals
		// because equal references share all three.
		return this.signature.hashCode() + HashCodes.combine(this.getOwner().hashCode() * 31, this.name);
	}

	@Override
	public final String toString() {
		// The reflected slot is filled lazily with this object itself, so forwarding happens only
		// if the slot holds another reference.
		CallableReference callableReference = this.reflected;
		if (callableReference == null) {
			ReflectionFactoryHolder.REFLECTION.getClass();
			this.reflected = this;
			callableReference = this;
		}
		if (callableReference != this) {
			return callableReference.toString();
		}
		// "<init>" marks a constructor; any other name prints as a function.
		if ("<init>".equals(this.name)) {
			return "constructor (Kotlin reflection is not available)";
		}
		return StringBuilders.appendAndBuild(new StringBuilder("function "), this.name, " (Kotlin reflection is not available)");
	}
}
