/*
 * Empty abstract subclass of GeneratedMessage that declares no members.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractSessionEvent2 extends GeneratedMessage {}
