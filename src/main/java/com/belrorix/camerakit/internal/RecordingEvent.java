/*
 * Generated message for a recording event with five fields: event base metadata, lens id, camera
 * type, media type and recording time in seconds. One default instance is created and registered
 * when the class loads, and builders come from it. dynamicMethod supplies new instances, builders,
 * field layout info and a lazily created parser. Enum fields are stored as their numbers and
 * mapped back in the getters, with unknown numbers returned as UNRECOGNIZED.
 */
package com.belrorix.camerakit.internal;

public final class RecordingEvent extends GeneratedMessage {
  public static final int CAMERA_FIELD_NUMBER = 3;
  public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
  private static final RecordingEvent DEFAULT_INSTANCE;
  public static final int LENS_ID_FIELD_NUMBER = 2;
  public static final int MEDIA_TYPE_FIELD_NUMBER = 4;
  /**
   * Created on the first GET_PARSER request; volatile so the double-checked read in dynamicMethod
   * sees a fully published parser.
   */
  private static volatile Parser PARSER = null;
  public static final int RECORDING_TIME_SEC_FIELD_NUMBER = 5;
  /**
   * Holds CameraType.getNumber(); getCamera maps it back to the enum.
   */
  private int camera_;
  private CameraKitMetadata cameraKitEventBase_;
  private String lensId_ = "";
  /**
   * Holds MediaType2.getNumber(); getMediaType maps it back to the enum.
   */
  private int mediaType_;
  private double recordingTimeSec_;

  static {
    RecordingEvent recordingEvent = new RecordingEvent();
    DEFAULT_INSTANCE = recordingEvent;
    // Registers the default instance with GeneratedMessage under RecordingEvent.class.
    GeneratedMessage.registerDefaultInstance(RecordingEvent.class, recordingEvent);
  }

  public static RecordingEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static DefaultScheduler newBuilder() {
    return (DefaultScheduler) DEFAULT_INSTANCE.createBuilder();
  }

  public static void setRecordingTimeSec(RecordingEvent recordingEvent, double d) {
    recordingEvent.recordingTimeSec_ = d;
  }

  public static void setCamera(RecordingEvent recordingEvent, CameraType cameraType) {
    // getClass() throws NullPointerException for a null event before any field is written; a null
    // cameraType then fails at getNumber().
    recordingEvent.getClass();
    recordingEvent.camera_ = cameraType.getNumber();
  }

  public static void setMediaType(RecordingEvent recordingEvent, MediaType2 mediaType2) {
    recordingEvent.getClass();
    int number = mediaType2.getNumber();
    recordingEvent.mediaType_ = number;
  }

  public static void setCameraKitEventBase(RecordingEvent recordingEvent,
      CameraKitMetadata cameraKitMetadata) {
    recordingEvent.getClass();
    recordingEvent.cameraKitEventBase_ = cameraKitMetadata;
  }

  public static void setLensId(RecordingEvent recordingEvent, String str) {
    recordingEvent.getClass();
    // Only the event is null-checked here; the string is stored as given.
    recordingEvent.lensId_ = str;
  }

  public static RecordingEvent getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public final String getLensId() {
    return lensId_;
  }

  public final MediaType2 getMediaType() {
    MediaType2 result = null;
    int i = mediaType_;
    // Example: mediaType_ 2 maps to VIDEO, while any value outside 0 to 2, such as 7, matches no
    // case and returns UNRECOGNIZED.
    switch (i) {
      case 0:
        result = MediaType2.CAMERA_KIT_MEDIA_TYPE_UNKNOWN;
        break;
      case 1:
        result = MediaType2.CAMERA_KIT_MEDIA_TYPE_IMAGE;
        break;
      case 2:
        result = MediaType2.CAMERA_KIT_MEDIA_TYPE_VIDEO;
        break;
    }
    if (result == null) {
      return MediaType2.UNRECOGNIZED;
    }
    return result;
  }

  public final double getRecordingTimeSec() {
    return recordingTimeSec_;
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        RecordingEvent recordingEvent = new RecordingEvent();
        return recordingEvent;
      case NEW_BUILDER:
        return new DefaultScheduler();
      case BUILD_MESSAGE_INFO:
        // Backing field names, listed in the order of field numbers 1 to 5 from the constants
        // above.
        Object[] strArr = new Object[5];
        strArr[0] = "cameraKitEventBase_";
        strArr[1] = "lensId_";
        strArr[2] = "camera_";
        strArr[3] = "mediaType_";
        strArr[4] = "recordingTimeSec_";
        MessageInfo messageInfo = new MessageInfo(DEFAULT_INSTANCE, "", strArr);
        return messageInfo;
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        // Double-checked locking: PARSER is read again inside the lock, so two threads racing here
        // create only one parser.
        if (parser == null) {
          synchronized (RecordingEvent.class) {
            parser = PARSER;
            if (parser == null) {
              LazyMessageParser parser2 = new LazyMessageParser(DEFAULT_INSTANCE);
              PARSER = parser2;
              parser = parser2;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always reports initialized as 1, and SET_MEMOIZED_IS_INITIALIZED is accepted without
        // storing anything.
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        // Any other MethodToInvoke value is unsupported.
        throw new UnsupportedOperationException();
    }
  }

  public final CameraType getCamera() {
    CameraType result = null;
    int i = camera_;
    // Example: camera_ 1 gives FRONT and 2 gives BACK, while any number outside 0 to 2 returns
    // UNRECOGNIZED.
    switch (i) {
      case 0:
        result = CameraType.CAMERA_KIT_CAMERA_TYPE_UNKNOWN;
        break;
      case 1:
        result = CameraType.CAMERA_KIT_CAMERA_TYPE_FRONT;
        break;
      case 2:
        result = CameraType.CAMERA_KIT_CAMERA_TYPE_BACK;
        break;
    }
    if (result == null) {
      return CameraType.UNRECOGNIZED;
    }
    return result;
  }

  public final CameraKitMetadata getCameraKitEventBase() {
    CameraKitMetadata cameraKitMetadata;
    CameraKitMetadata cameraKitEventBase = this.cameraKitEventBase_;
    // An unset base returns CameraKitMetadata's default instance, so this getter never returns
    // null.
    if (cameraKitEventBase == null) {
      cameraKitMetadata = CameraKitMetadata.getDefaultInstanceForType();
    } else {
      cameraKitMetadata = cameraKitEventBase;
    }
    return cameraKitMetadata;
  }
}
