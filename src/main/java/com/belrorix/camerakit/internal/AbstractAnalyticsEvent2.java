/*
 * Empty abstract subclass of GeneratedMessage, adding no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractAnalyticsEvent2 extends GeneratedMessage {}
