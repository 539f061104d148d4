/*
 * Wraps a LogSink looked up by the a_2 class name and renamed to the given string. It also exposes
 * the platform line separator, with "\n" when the property is absent.
 */
package app.mqtt.logging;

import logs.LogSink;
import logs.LogSinks;

import org.eclipse.paho.client.mqttv3.internal.a_2;

public class MqttLoggerWrapper {
    public static final String loggerName = a_2.class.getName();
    public static final String lineSeparator = System.getProperty("line.separator", "\n");
    public final LogSink logger;

    public MqttLoggerWrapper(String str, a_2 source) {
        this.logger = LogSinks.forName(loggerName);
        this.logger.setName(str);
    }
}
