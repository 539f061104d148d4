package com.belrorix.camerakit.internal;

public final class UrlBuilder {
    public String scheme;
    public String host;
    public int port = -1;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(scheme);
        sb.append("://");

        // A host containing a colon, such as an IPv6 literal, is wrapped in brackets so its colons
        // are not read as the port separator.
        if (host.indexOf(':') != -1) {
            sb.append('[');
            sb.append(host);
            sb.append(']');
        } else {
            sb.append(host);
        }

        int effectivePort = port;
        // An unset port of -1 becomes 80 for http and 443 for https, and stays -1 for any other
        // scheme.
        if (effectivePort == -1) {
            String scheme = this.scheme;
            if (scheme.equals("http")) {
                effectivePort = 80;
            } else if (scheme.equals("https")) {
                effectivePort = 443;
            } else {
                effectivePort = -1;
            }
        }

        int defaultPort;
        String scheme = this.scheme;
        if (scheme.equals("http")) {
            defaultPort = 80;
        } else if (scheme.equals("https")) {
            defaultPort = 443;
        } else {
            defaultPort = -1;
        }

        // Only a port that differs from the default is written. For example, https with 443 gives
        // no port, https with 8443 gives :8443, and an unset port never appears.
        if (effectivePort != defaultPort) {
            sb.append(':');
            sb.append(effectivePort);
        }

        return sb.toString();
    }
}
