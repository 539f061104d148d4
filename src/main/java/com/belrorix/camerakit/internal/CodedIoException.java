/*
 * IOException-backed error carrying a numeric code; 2000 becomes 2001 in the message constructor,
 * but in the cause-and-type constructor only when type is 1, e.g. (cause, 2000, 0) keeps 2000.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public class CodedIoException extends ErrorBase {

    public CodedIoException() {
        super(2008);
    }

    public CodedIoException(String message, IOException cause, int errorCode) {
        super(message, cause, errorCode == 2000 ? 2001 : errorCode);
    }

    public CodedIoException(IOException cause, int errorCode, int type) {
        super(cause, errorCode == 2000 && type == 1 ? 2001 : errorCode);
    }
}
