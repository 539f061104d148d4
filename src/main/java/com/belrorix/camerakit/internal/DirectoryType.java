/*
 * Labeled value carrying the label DIRECTORY, with a shared static instance.
 */
package com.belrorix.camerakit.internal;

public final class DirectoryType extends LabeledValue {
    public static final DirectoryType instance = new DirectoryType();


    public DirectoryType() {
        super("DIRECTORY");
    }
}
