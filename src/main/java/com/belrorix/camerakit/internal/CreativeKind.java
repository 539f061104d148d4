/*
 * NamedKind with the name CREATIVE, shared through the INSTANCE field.
 */
package com.belrorix.camerakit.internal;

public final class CreativeKind extends NamedKind {
    public static final CreativeKind INSTANCE = new CreativeKind();

    public CreativeKind() {
        super("CREATIVE");
    }
}
