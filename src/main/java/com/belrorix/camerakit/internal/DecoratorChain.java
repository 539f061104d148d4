/*
 * Wraps a processor in one InterceptingEndpoint per decorator, in list order, so the last
 * decorator becomes the outermost layer; an empty list returns the processor unchanged.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.List;

public abstract class DecoratorChain {
  public static ProcessorBase wrapAll(ProcessorBase processor, List decorators) {
    for (Iterator iterator = decorators.iterator(); iterator.hasNext(); ) {
      LensLoaderFactory decorator = (LensLoaderFactory) iterator.next();
      processor = new InterceptingEndpoint(processor, decorator);
    }
    return processor;
  }
}
