/*
 * Tears down a component registry in two steps. First it releases every handler in list order.
 * Then it empties the component map, releasing each value as it goes.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShutdownTask implements Task2 {

  public final ComponentRegistry owner;

  public ShutdownTask(ComponentRegistry owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ComponentRegistry registry = this.owner;
    Preconditions2.requireParam(registry, "this$0");
    Iterator<DisposableHandler> activationIterator = ((ArrayList<DisposableHandler>) registry.handlers).iterator();
    while (activationIterator.hasNext()) {
      activationIterator.next().release();
    }
    ConcurrentHashMap activatedComponents = registry.components;
    // Each entry is removed through the iterator before its value is released, so the map ends up
    // empty; ConcurrentHashMap's iterator tolerates other threads changing the map while this loop
    // runs.
    if (!activatedComponents.isEmpty()) {
      Iterator<Map.Entry> concurrentHashMapIterator = activatedComponents.entrySet().iterator();
      while (concurrentHashMapIterator.hasNext()) {
        Map.Entry entry = concurrentHashMapIterator.next();
        concurrentHashMapIterator.remove();
        Disposable component = (Disposable) entry.getValue();
        component.release();
      }
    }
  }
}
