/*
 * Negotiates the application protocol through two reflectively obtained methods passed in at
 * construction. configureTls turns the protocol list into name strings, dropping HTTP/1.0, hands
 * them to the method held in setUseSessionTickets on the socket's SSL parameters, and writes the
 * parameters back to the socket. getSelectedProtocol later reads the chosen name by invoking the
 * method held in setHostname on the socket with no arguments.
 */
package com.belrorix.camerakit.internal;

import okhttp3.Protocol;

import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class AlpnSocketPlatform extends Platform {

    public final Method setUseSessionTickets;

    public final Method setHostname;

    public AlpnSocketPlatform(final java.security.Provider provider,
                               final java.lang.reflect.Method setUseSessionTickets,
                               final java.lang.reflect.Method setHostname) {
        super(provider);
        this.setUseSessionTickets = setUseSessionTickets;
        this.setHostname = setHostname;
    }

    @Override
    public final NegotiationType getProtocolMode() {
        return NegotiationType.ALPN_AND_NPN;
    }

    @Override
    public final void configureTls(SSLSocket socket, String hostname, List protocols) {
        final javax.net.ssl.SSLParameters parameters = socket.getSSLParameters();

        final java.util.ArrayList<String> names = new java.util.ArrayList<String>(protocols.size());

        // The list is raw, so each element is cast to Protocol; for example [HTTP_1_0, HTTP_1_1,
        // HTTP_2] yields ["http/1.1", "h2"].
        for (final Protocol protocol : (List<Protocol>) protocols) {
            if (protocol == Protocol.HTTP_1_0) {
                continue;
            }
            names.add(protocol.toString());
        }

        try {
            // The String[] is wrapped in an Object[] so invoke passes it as one argument instead
            // of spreading it as the argument list.
            setUseSessionTickets.invoke(parameters, new Object[]{names.toArray(new String[names.size()])});
        } catch (java.lang.IllegalAccessException e) {
            throw new java.lang.RuntimeException(e);
        } catch(java.lang.reflect.InvocationTargetException e) {
            throw new java.lang.RuntimeException(e);
        }

        // getSSLParameters hands back a separate object, so the change takes effect only once it
        // is set back here.
        socket.setSSLParameters(parameters);
    }

    @Override
    public final String getSelectedProtocol(javax.net.ssl.SSLSocket socket) {
        try {
            // A null argument array means the method is called with no arguments; its result is
            // cast straight to String.
            Object obj = setHostname.invoke(socket, null);
            return (String) obj;
        } catch (java.lang.IllegalAccessException e) {
            throw new java.lang.RuntimeException(e);
        } catch(java.lang.reflect.InvocationTargetException e) {
            throw new java.lang.RuntimeException(e);
        }
    }
}
