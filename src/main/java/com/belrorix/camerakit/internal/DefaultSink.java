/*
 * MessageBuilder preset with the empty Size2 value and no other behaviour.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSink extends MessageBuilder{
    public DefaultSink(){
        super(Size2.empty());
    }
}
