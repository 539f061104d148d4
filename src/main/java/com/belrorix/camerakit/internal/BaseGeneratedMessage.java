/*
 * Abstract message base that adds nothing to GeneratedMessage; subclasses supply everything.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseGeneratedMessage extends GeneratedMessage {

}
