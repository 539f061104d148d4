/*
 * Declares no fields or methods; every behaviour is inherited from GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMessage3 extends GeneratedMessage {}
