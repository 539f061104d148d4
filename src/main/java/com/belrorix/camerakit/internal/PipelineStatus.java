package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outcome of a remote call: a code, an optional description and an optional cause. The shared
 * instances carry no description; the with* methods return changed copies.
 */
public final class PipelineStatus {
    /** One status per code, at the index of the code's value. */
    public static final List values;

    static {
        List all = new ArrayList();
        for (StatusCode code : StatusCode.values()) {
            all.add(new PipelineStatus(code, null, null));
        }
        values = Collections.unmodifiableList(all);
    }

    public static final PipelineStatus OK = (PipelineStatus) values.get(StatusCode.OK.value());
    public static final PipelineStatus CANCELLED = (PipelineStatus) values.get(StatusCode.CANCELLED.value());
    public static final PipelineStatus UNKNOWN_STATUS = (PipelineStatus) values.get(StatusCode.UNKNOWN.value());
    public static final PipelineStatus UNAVAILABLE = (PipelineStatus) values.get(StatusCode.UNAVAILABLE.value());
    public static final PipelineStatus UNAUTHORIZED = (PipelineStatus) values.get(StatusCode.UNAUTHENTICATED.value());
    public static final PipelineStatus FAILURE = (PipelineStatus) values.get(StatusCode.INTERNAL.value());
    public static final PipelineStatus ERROR = FAILURE;

    public final StatusCode code;
    public final String description;
    public final Throwable cause;

    public PipelineStatus(StatusCode code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public boolean isOk() {
        return code == StatusCode.OK;
    }

    /** Whether a later try may succeed: the service was unavailable or the deadline passed. */
    public boolean isTransient() {
        return code == StatusCode.UNAVAILABLE || code == StatusCode.DEADLINE_EXCEEDED;
    }

    public PipelineStatus withDescription(String newDescription) {
        return new PipelineStatus(code, newDescription, cause);
    }

    public PipelineStatus withCause(Throwable newCause) {
        return new PipelineStatus(code, description, newCause);
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", description=" + description + ", cause=" + cause + '}';
    }
}
