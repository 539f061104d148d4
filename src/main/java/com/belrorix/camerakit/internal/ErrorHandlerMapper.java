/*
 * Maps each errors task to an ErrorMappedSource that passes it through a LensErrorMapper bound to
 * the owning RecoveringProcessor; both the owner and the input are null-checked first.
 */
package com.belrorix.camerakit.internal;

public final class ErrorHandlerMapper implements Mapper {
   public final RecoveringProcessor owner;

   public ErrorHandlerMapper(RecoveringProcessor owner) {
      this.owner = owner;
   }

   @Override
   public final Object apply(Object input) {
      AbstractEmitterTask errors = (AbstractEmitterTask)input;
      RecoveringProcessor owner = this.owner;
      Preconditions2.checkNotNull(owner, "this$0");
      Preconditions2.checkNotNull(errors, "errors");
      LensErrorMapper mapper = new LensErrorMapper(owner);
      return new ErrorMappedSource(errors, mapper);
   }
}
