/*
 * Singleton camera context type built with "STORY_REPLY", keeping the inherited toString.
 */
package com.belrorix.camerakit.internal;

public final class StoryReplyType extends CameraContextType {
    public static final StoryReplyType INSTANCE = new StoryReplyType();

    public StoryReplyType() {
        super("STORY_REPLY");
    }
}
