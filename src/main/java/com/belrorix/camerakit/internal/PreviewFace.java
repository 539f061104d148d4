/*
 * Singleton sequence of three fixed names, with PREVIEW first; toString reports Preview.Face.
 */
package com.belrorix.camerakit.internal;

public final class PreviewFace extends ListBackedSequence {

	public static final PreviewFace INSTANCE = new PreviewFace();

	public PreviewFace() {
		super(ArrayCollections.listOf(new String[]{"PREVIEW", "PREVIEW_FACE", "POST_CAPTURE_LENS_DEFAULT_GROUP"}));
	}

	@Override
	public final String toString() {
		return "Preview.Face";
	}
}
