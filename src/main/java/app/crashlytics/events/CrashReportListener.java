/*
 * Callback type whose single method receives one e_2 event.
 */
package app.crashlytics.events;

import com.google.firebase.crashlytics.internal.e_2;

public interface CrashReportListener {
    void onEvent(e_2 event);
}
