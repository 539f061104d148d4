package com.belrorix.camerakit.internal;

/** What an ActionVisitor is handed; each visitor casts it to the kind it acts on. */
public interface ActionTarget {
}
