package com.rendaro.wingsforlifeworldrun.service.pubsub

import backend.Backend
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The run's MQTT broker on this machine: moquette over secure websockets (the transport of the AWS IoT client), with
 * a key made for 127.0.0.1 at start, which the client trusts through the trust store system properties while the
 * broker runs. [publish] points the backend stand-in's coordinator configuration at it; [received] holds what the
 * broker got, as (topic, payload); [send] publishes to the app's subscriptions.
 *
 * The AWS IoT client (2.15.2) connects to `wss://<domain>:443/mqtt?<signed query>` and reads the region from the
 * domain's third label, so the domain names the broker as
 * `broker.iot.<region>.local.test@127.0.0.1:<port>/mqtt#`: the labels are the URL's user info, the broker's address
 * and port follow, and the client's own port and query fall into the fragment.
 */
class LocalBroker : AutoCloseable {

    val received: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    private val dir = Files.createTempDirectory("broker").toFile()
    private val keyStore = File(dir, "broker.p12")
    private val server = Server()
    private val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    private val trustProperties = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
    private val previous = trustProperties.associateWith { System.getProperty(it) }

    val domain: String get() = "broker.iot.$REGION.local.test@127.0.0.1:$port/mqtt#"

    init {
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val made = ProcessBuilder(keytool, "-genkeypair", "-alias", "broker", "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", keyStore.path, "-storepass", PASSWORD, "-keypass", PASSWORD)
            .redirectErrorStream(true).start()
        check(made.waitFor(60, TimeUnit.SECONDS) && made.exitValue() == 0) { made.inputStream.bufferedReader().readText() }
        val config = Properties().apply {
            put("host", "127.0.0.1")
            put("port", "disabled")
            put("secure_websocket_port", port.toString())
            put("jks_path", keyStore.path)
            put("key_store_type", "pkcs12")
            put("key_store_password", PASSWORD)
            put("key_manager_password", PASSWORD)
            put("ssl_provider", "JDK")
            put("allow_anonymous", "true")
            put("persistence_enabled", "false")
            put("telemetry_enabled", "false")
            put("data_path", dir.path)
        }
        server.startServer(MemoryConfig(config), listOf(object : AbstractInterceptHandler() {
            override fun getID() = "test"
            override fun onPublish(message: InterceptPublishMessage) {
                received += message.topicName to message.payload.toString(StandardCharsets.UTF_8)
                super.onPublish(message)
            }
            override fun onSessionLoopError(error: Throwable) = Unit
        }))
        System.setProperty("javax.net.ssl.trustStore", keyStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /** Makes [backend]'s coordinator configuration name this broker. */
    fun publish(backend: Backend) {
        backend.iotDomain = domain
    }

    /** Publishes [payload] on [topic] as the run's coordinator does (to the app's subscriptions). */
    fun send(topic: String, payload: String) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE).retained(false)
            .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "coordinator")
    }

    override fun close() {
        server.stopServer()
        previous.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        dir.deleteRecursively()
    }

    private companion object {
        const val PASSWORD = "broker-pass"
        const val REGION = "eu-central-1"
    }
}
