/*
 * Creates instances by invoking a static Method reflectively, with the requested class and
 * Object.class as arguments, after InstanceCreator.checkClass has examined the type.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInstanceCreator extends InstanceCreator {
    public final Method method;

    public ReflectiveInstanceCreator(Method method) {
        super();
        this.method = method;
    }

    @Override
    public Object createInstance(Class type) throws IllegalAccessException, InvocationTargetException {
        InstanceCreator.checkClass(type);
        // The null receiver requires a static method; reflective failures surface as the declared
        // IllegalAccessException or InvocationTargetException.
        return method.invoke(null, type, Object.class);
    }
}
