/*
 * Stand-in for the lens engine's core SDK (the engine component layout), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

/** Keeps the component names that were laid out, in order. */
public class CamplatPlusAwareComponentLayout {
    private final java.util.List<String> components = new java.util.ArrayList<>();

    public void add(String component) { components.add(component); }

    public java.util.List<String> getComponents() { return components; }
}
