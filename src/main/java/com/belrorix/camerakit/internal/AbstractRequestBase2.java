/*
 * Abstract GeneratedMessage subtype declaring nothing further; everything comes from
 * GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractRequestBase2 extends GeneratedMessage
{
}
