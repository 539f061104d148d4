/*
 * Chooses an InstanceFactory for a Gson TypeToken. A type registered in the map, either exactly or
 * by its raw class, is rejected with ClassCastException. Otherwise a declared no-argument
 * constructor is preferred and is made accessible when needed. Failing that, collection and map
 * types are matched to default factories, and anything else falls back to FallbackInstanceFactory.
 * The map is only read here.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class ConstructorProvider {
  public final AccessibilityHelper accessibilityOverride = AccessibilityHelper.INSTANCE;
  public final HashMap typeMap;

  public ConstructorProvider(HashMap typeMap) {
    this.typeMap = typeMap;
  }

  /**
   * Order matters. Registrations are checked before constructors, and constructors before
   * interface matching. So a concrete ArrayList, which has a no-arg constructor, gets a
   * ConstructorInstantiator rather than ArrayListFactory.
   */
  public final InstanceFactory create(TypeToken typeToken) {
    Type type = typeToken.type;
    HashMap typeMap = this.typeMap;
    // A non-null entry for the full generic type, such as List<String>, aborts with
    // ClassCastException.
    if (typeMap.get(type) != null) {
      throw new ClassCastException();
    }
    Class rawType = typeToken.rawType;
    // The same check for the erased class, so an entry for List also stops List<Integer>.
    if (typeMap.get(rawType) != null) {
      throw new ClassCastException();
    }
    InstanceFactory result = null;
    ConstructorInstantiator instantiator = null;
    try {
      // Throws NoSuchMethodException for interfaces and for classes lacking a no-argument
      // constructor.
      Constructor declaredConstructor = rawType.getDeclaredConstructor(null);
      if (!declaredConstructor.isAccessible()) {
        AccessibilityHelper accessibility = this.accessibilityOverride;
        accessibility.makeAccessible(declaredConstructor);
      }
      instantiator = new ConstructorInstantiator(declaredConstructor);
    } catch (NoSuchMethodException e) {}
    if (instantiator != null) {
      return instantiator;
    }
    l1: {
      if (Collection.class.isAssignableFrom(rawType)) {
        // SortedSet is tested before Set, and Queue only after Set, so a type that is both a Set
        // and a Queue gets LinkedHashSetProvider.
        if (SortedSet.class.isAssignableFrom(rawType)) {
          result = new SortedSetFactory();
        } else if (EnumSet.class.isAssignableFrom(rawType)) {
          result = new EnumSetFactory(type);
        } else if (Set.class.isAssignableFrom(rawType)) {
          result = new LinkedHashSetProvider();
        } else if (Queue.class.isAssignableFrom(rawType)) {
          result = new ArrayDequeFactory();
        } else {
          result = new ArrayListFactory();
        }
      } else if (Map.class.isAssignableFrom(rawType)) {
        // The most specific interface is tested first, since a ConcurrentNavigableMap is also a
        // ConcurrentMap and a SortedMap.
        if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
          result = new ConcurrentSkipListMapFactory();
        } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
          result = new ConcurrentMapFactory();
        } else if (SortedMap.class.isAssignableFrom(rawType)) {
          result = new SortedMapFactory();
        } else {
          // Only a parameterized Map whose key type is not String gets LinkedHashMapFactory; for
          // example, Map<Integer, V> takes that branch. A raw Map and Map<String, V> both reach
          // SessionSupplier.
          if (type instanceof ParameterizedType) {
            Class<String> stringClass = String.class;
            Type argType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (!stringClass.isAssignableFrom(new TypeToken<>(argType).rawType)) {
              result = new LinkedHashMapFactory();
              break l1;
            }
          }
          result = new SessionSupplier();
        }
      }
    }
    if (result != null) {
      return result;
    }
    // Reached when the raw type is neither a Collection nor a Map.
    return new FallbackInstanceFactory(rawType, type);
  }

  @Override
  public final String toString() {
    // Describes the provider by its registered type map.
    return typeMap.toString();
  }
}
