/*
 * One-argument callback that forwards a non-null rectangle to the text-input builder's current
 * observer and returns the unit value; when no observer is set, the rectangle is dropped.
 */
package com.belrorix.camerakit.internal;

public final class RectangleHandler extends LambdaBase implements Function12 {
	public final TextInputBuilder textInput;

	public RectangleHandler(TextInputBuilder textInputBuilder) {
		super(1);
		this.textInput = textInputBuilder;
	}

	@Override
	public final Object invoke(Object object) {
		Rectangle rectangle = (Rectangle) object;
		NullChecks.checkNotNull(rectangle, "rectangle");
		Observer observer = (Observer) this.textInput.observerRef.get();
		if (observer != null) {
			observer.accept(rectangle);
		}
		return UnitValue.INSTANCE;
	}
}
