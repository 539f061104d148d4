package com.belrorix.camerakit.internal;

public final class ProtocolConfigurer implements ActionVisitor {
	@Override
	public final void visit(ActionTarget actionTarget) {
		// Reading the field makes sure ProtocolDefaults is initialized first.
		int defaultId = ProtocolDefaults.DEFAULT_ID;
		ProtocolOption option = new ProtocolOption(1);
		// Each visit adds a new action, so visiting the same target twice adds it twice.
		actionTarget.addAction(new ProtocolAction(2, option, 1003));
	}
}
