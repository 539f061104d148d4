package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The id a channel, transport or stream logs under: its type's name, a number unique in the
 * process, and optional details ("StreamDispatcher<12>").
 */
public final class TransportAttributes {
    private static final AtomicLong nextId = new AtomicLong();

    public final String typeName;
    public final String details;
    public final long id;

    public TransportAttributes(String typeName, String details, long id) {
        this.typeName = typeName;
        this.details = details;
        this.id = id;
    }

    public static TransportAttributes allocate(Class type, String details) {
        String name = type.getSimpleName();
        if (name.isEmpty()) {
            name = type.getName().substring(type.getName().lastIndexOf('.') + 1);
        }
        return new TransportAttributes(name, details, nextId.incrementAndGet());
    }

    /** The short form, without the details. */
    public String shortName() {
        return typeName + "<" + id + ">";
    }

    @Override
    public String toString() {
        return details != null ? shortName() + ": (" + details + ")" : shortName();
    }
}
