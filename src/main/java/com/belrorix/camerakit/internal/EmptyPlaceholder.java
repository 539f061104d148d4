/*
 * Result type with one shared instance, EMPTY, and no members of its own.
 */
package com.belrorix.camerakit.internal;

public final class EmptyPlaceholder extends AbstractResult {
    public static final EmptyPlaceholder EMPTY = new EmptyPlaceholder();
}
