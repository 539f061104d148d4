/*
 * ScheduledExecutorService subtype that declares no extra methods of its own.
 */
package app.recording;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledExecutor extends ScheduledExecutorService {
}
