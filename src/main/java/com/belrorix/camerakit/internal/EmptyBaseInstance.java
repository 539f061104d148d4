/*
 * Shared singleton of AbstractBase2 that adds no state of its own.
 */
package com.belrorix.camerakit.internal;

public final class EmptyBaseInstance extends AbstractBase2 {
    public static final EmptyBaseInstance INSTANCE = new EmptyBaseInstance();
}
