/*
 * Answers protocol-negotiation calls made on a dynamic proxy and keeps the result in public
 * fields. A supports call returns true, and unsupported sets the unsupported flag. protocols
 * returns the configured list, select or selectProtocol picks the first offered protocol that list
 * also holds, and selected or protocolSelected records the peer's choice. Any other call is run
 * reflectively against this handler object itself.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AlpnSelectionHandler implements InvocationHandler {
    public AlpnSelectionHandler(ArrayList protocols) {
        this.protocols = protocols;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        String methodName = method.getName();
        Class<?> returnType = method.getReturnType();
        // A call with no arguments arrives as null, and an empty array lets the length checks
        // below run without a null test.
        if (args == null) {
            args = new String[0];
        }
        if (methodName.equals("supports") && Boolean.TYPE == returnType) {
            return Boolean.TRUE;
        }
        if (methodName.equals("unsupported") && Void.TYPE == returnType) {
            unsupported = true;
            return null;
        } else if (methodName.equals("protocols") && args.length == 0) {
            return protocols;
        } else {
            if ((methodName.equals("selectProtocol") || methodName.equals("select")) && String.class == returnType && args.length == 1 && (args[0] instanceof List)) {
                List list = (List) args[0];
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (protocols.contains(list.get(i))) {
                        String str = (String) list.get(i);
                        selectedProtocol = str;
                        return str;
                    }
                }
                // With no overlap the first configured protocol is used, so the configured list
                // must not be empty or get(0) throws; offered [a, b] with configured [c] yields c.
                String str2 = (String) protocols.get(0);
                selectedProtocol = str2;
                return str2;
            } else if ((methodName.equals("protocolSelected") || methodName.equals("selected")) && args.length == 1) {
                selectedProtocol = (String) args[0];
                return null;
            } else {
                return method.invoke(this, args);
            }
        }
    }

    public final ArrayList protocols;
    public String selectedProtocol;
    public boolean unsupported;
}
