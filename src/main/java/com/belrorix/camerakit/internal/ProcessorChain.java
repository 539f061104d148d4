/*
 * Holds an array of codecs made of the caller's processors in order, followed by a new HeaderCodec
 * and then a new FooterCodec, which are also kept in their own fields.
 */
package com.belrorix.camerakit.internal;

public final class ProcessorChain {

	public final BufferedCodec[] processors;
	public final HeaderCodec headerProcessor;
	public final FooterCodec footerProcessor;

	public ProcessorChain(BufferedCodec... processors) {
		HeaderCodec headerProcessor = new HeaderCodec();
		FooterCodec footerProcessor = new FooterCodec();

		// There are two extra slots, so three processors give an array of length 5 with the header
		// at index 3 and the footer at index 4.
		this.processors = new BufferedCodec[processors.length + 2];
		System.arraycopy(processors, 0, this.processors, 0, processors.length);
		this.headerProcessor = headerProcessor;
		this.footerProcessor = footerProcessor;
		this.processors[processors.length] = this.headerProcessor;
		this.processors[processors.length + 1] = this.footerProcessor;
	}
}
