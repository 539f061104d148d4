/*
 * Builder seeded with the default KeyScopeMessage instance as its starting message.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSessionSource extends MessageBuilder {
    public DefaultSessionSource() {
        super(KeyScopeMessage.getDefaultInstance());
    }
}
