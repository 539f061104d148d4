/*
 * Serializes client metadata once, at construction. A ClientInfo2 message is built with the user
 * agent's string form and the accept-language value, then turned into bytes and kept in
 * clientMetadata.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.RemoteServiceMetadata;

public final class RemoteServiceMetadataImpl implements RemoteServiceMetadata {
    public final byte[] clientMetadata;

    public RemoteServiceMetadataImpl(ClientInfo userAgent, String acceptLanguageHeaderValue) {
        Preconditions2.checkNotNullParameter(userAgent, "userAgent");
        Preconditions2.checkNotNullParameter(acceptLanguageHeaderValue, "acceptLanguageHeaderValue");
        MessageBuilder metadataBuilder = ClientInfo2.newBuilder();
        String userAgentValue = userAgent.toString();
        // ensureMutable is called before each setter, so each write targets a mutable message
        // instance.
        metadataBuilder.ensureMutable();
        ClientInfo2.setUserAgent((ClientInfo2) metadataBuilder.instance, userAgentValue);
        metadataBuilder.ensureMutable();
        ClientInfo2.setLocale((ClientInfo2) metadataBuilder.instance, acceptLanguageHeaderValue);
        this.clientMetadata = ((ClientInfo2) metadataBuilder.build()).toByteArray();
    }

}
