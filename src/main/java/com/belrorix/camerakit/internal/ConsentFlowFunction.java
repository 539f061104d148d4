/*
 * Maps a completion flag to a CompletableBase that wraps a LegalPromptLauncher built from the
 * stored prompt state, consent input, update request and result handler.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

public final class ConsentFlowFunction implements Mapper {
	public final LegalPromptState session;
	public final LegalProcessor.Input.Prompt consent;
	public final LegalProcessor.Input.RequestUpdate update;
	public final LegalPromptResultHandler callbacks;

	public ConsentFlowFunction(LegalPromptState session,
													   LegalProcessor.Input.Prompt consent,
													   LegalProcessor.Input.RequestUpdate update,
													   LegalPromptResultHandler callbacks) {
		this.session = session;
		this.consent = consent;
		this.update = update;
		this.callbacks = callbacks;
	}

	@Override
	public final Object apply(Object completed) {
		// The argument must be a Boolean, or the cast throws ClassCastException.
		return CompletableBase.create(new LegalPromptLauncher(session, consent, update, (Boolean) completed, callbacks));
	}
}
