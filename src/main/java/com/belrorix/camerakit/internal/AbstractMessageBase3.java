/*
 * Abstract GeneratedMessage subtype that adds no members; subclasses inherit all behaviour from
 * GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMessageBase3 extends GeneratedMessage
{
}
