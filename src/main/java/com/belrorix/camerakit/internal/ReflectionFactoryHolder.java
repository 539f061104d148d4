/*
 * Picks a reflection factory once, at class load. It uses Kotlin's ReflectionFactoryImpl when that
 * class can be instantiated and cast, and a plain EmptyPlaceholder3 otherwise. It also builds
 * Kotlin class and type references for Java classes.
 */
package com.belrorix.camerakit.internal;

import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

public abstract class ReflectionFactoryHolder {
  public static final EmptyPlaceholder3 REFLECTION;

  static {
    EmptyPlaceholder3 factory = null;

    try {
      // Lets the catch clause below name ClassNotFoundException.
      if (false) {
        throw (ClassNotFoundException) null;
      }
      Object instance = ReflectionFactoryImpl.class.newInstance();
      factory = (EmptyPlaceholder3) instance;
    } catch (ClassCastException | ClassNotFoundException | NoClassDefFoundError | InstantiationException | IllegalAccessException e) {
    }

    // Any caught failure, such as the class being absent at runtime or the wrong type, leaves
    // factory null and selects the fallback.
    REFLECTION = factory == null ? new EmptyPlaceholder3() : factory;
  }

  public static KClass getKotlinClass(Class klass) {
    REFLECTION.getClass();
    return new KClass(klass);
  }

  /**
   * Wraps the class with an empty argument list, so no generic type arguments are described.
   */
  public static ClassTypeReference getKotlinType(Class klass) {
    KClass kClass = getKotlinClass(klass);
    List arguments = Collections.emptyList();
    REFLECTION.getClass();
    return new ClassTypeReference(kClass, arguments);
  }
}
