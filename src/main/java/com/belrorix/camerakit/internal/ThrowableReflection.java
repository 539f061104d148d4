/*
 * Finds Throwable's public addSuppressed method by reflection once, when the class loads, and
 * exposes it as addSuppressedMethod.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.Method;

public abstract class ThrowableReflection {
    public static final Method addSuppressedMethod;

    static {
        Method throwableMethods[] = Throwable.class.getMethods();
        Preconditions2.checkExpressionNotNull(throwableMethods, "throwableMethods");
        int len = throwableMethods.length;
        Method method = null;
        for (int i = 0; i < len; ++i) {
            Method it = throwableMethods[i];
            if (Preconditions2.areEqual(it.getName(), "addSuppressed")) {
                Class<?> parameterTypes[] = it.getParameterTypes();
                Preconditions2.checkExpressionNotNull(parameterTypes, "it.parameterTypes");
                // A match needs exactly one parameter of type Throwable; any other parameter count
                // compares null and fails.
                if (Preconditions2.areEqual(
                        (parameterTypes.length == 1) ? parameterTypes[0] : null,
                        Throwable.class)) {
                    method = it;
                    break;
                }
            }
        }
        // Stays null when no method matched, so invoking it without a check would throw
        // NullPointerException.
        addSuppressedMethod = method;
        int len1 = throwableMethods.length;
        for (int i = 0; i < len1; i++) {
            if (Preconditions2.areEqual(throwableMethods[i].getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
