/*
 * Enumerates four input kinds, each of which carries a string value identical to its constant
 * name.
 */
package com.belrorix.camerakit.internal;

public enum InputType {
    Text("Text"),
    Number("Number"),
    Phone("Phone"),
    Url("Url");

    public static final EmptyNamespace Companion = new EmptyNamespace();
    private final String value;

    private InputType(String v) {
        this.value = v;
    }

    public final String getValue() {
        return this.value;
    }
}
