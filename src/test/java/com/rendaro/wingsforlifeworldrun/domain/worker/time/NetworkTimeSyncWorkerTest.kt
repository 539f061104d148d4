/*
 * Starts an SNTP responder on loopback port 123 that reports local time plus one hour, and points
 * SntpClient at it. It then runs NetworkTimeSyncWorker through the test builder and checks that
 * the clock's reported time lands within 5 s of an hour ahead. The responder runs on a daemon
 * thread and shares the socket with the test; closing the socket in @After ends that thread.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.time

import android.app.Application
import android.content.Context
import androidx.media3.exoplayer.util.SntpClient
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The network time sync work, run by WorkManager's test driver, asks the SNTP host of the setting
 * (a time server on this machine that runs one hour ahead) and sets the network clock's offset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NetworkTimeSyncWorkerTest {

    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private val hourAhead = 3_600_000L
    /**
     * The socket is created unbound because reuseAddress only takes effect if it is set before
     * bind.
     */
    private val server = DatagramSocket(null).apply {
        reuseAddress = true
        // Binds loopback port 123 so that an SNTP query to the loopback host reaches this socket.
        bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 123))
    }

    @After
    fun stop() = server.close()

    /** Answers SNTP requests with the local time plus one hour (NTP epoch 1900, 32.32 fixed point). */
    private fun serveTime() = thread(isDaemon = true) {
        // 48 bytes is the SNTP packet size; the buffer is reused for every request.
        val buffer = ByteArray(48)
        while (!server.isClosed) {
            val request = DatagramPacket(buffer, buffer.size)
            // receive throws once @After closes the socket; the thread then returns instead of
            // looping.
            runCatching { server.receive(request) }.getOrElse { return@thread }
            val now = System.currentTimeMillis() + hourAhead
            // Adding 2_208_988_800 seconds moves Unix seconds onto the NTP epoch.
            val seconds = now / 1000 + 2_208_988_800L
            // Scales the milliseconds into a 32-bit binary fraction, for example 500 ms × 2^32 /
            // 1000 = 2_147_483_648, which is one half.
            val fraction = (now % 1000) * 0x100000000L / 1000
            // Bytes not set explicitly stay zero.
            val reply = ByteBuffer.allocate(48)
            reply.put(0, 0x24.toByte()) // leap 0, version 4, mode 4 (server)
            reply.put(1, 1) // stratum 1
            reply.put(24, request.data, 40, 8) // originate = the request's transmit time
            // Writes the receive (32) and transmit (40) timestamps as seconds then fraction; toInt
            // keeps the low 32 bits, which is the unsigned NTP field.
            for (offset in listOf(32, 40)) reply.putInt(offset, seconds.toInt()).putInt(offset + 4, fraction.toInt())
            // Replies to the address and port the request came from.
            server.send(DatagramPacket(reply.array(), 48, request.socketAddress))
        }
    }

    @Test
    fun syncSetsTheClockOffsetFromTheTimeServer() {
        // The responder has to be listening before the worker sends its query.
        serveTime()
        // Directs the SNTP query at loopback, where the responder is bound.
        SntpClient.setNtpHost(InetAddress.getLoopbackAddress().hostAddress!!)
        val context = RuntimeEnvironment.getApplication()
        // NetworkTimeRepositoryImpl takes WorkManager.getInstance, which needs this test
        // initialisation first.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val clock = NetworkTimeRepositoryImpl(WorkManager.getInstance(context), ScopeHolder())
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                NetworkTimeSyncWorker(appContext, workerParameters, clock)
        }
        // The factory gives the worker the same clock that the assertions read.
        val worker = TestListenableWorkerBuilder<NetworkTimeSyncWorker>(context).setWorkerFactory(factory).build()

        // startWork().get() blocks until the worker's future completes.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        // The offset is stored just after the work reports success.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 20 ms until the clock is more than half an hour (1_800_000 ms) ahead, or
        // until 5 s have passed.
        while (clock.getOffsetMillis() - System.currentTimeMillis() < hourAhead / 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val ahead = clock.getOffsetMillis() - System.currentTimeMillis()
        // Accepts 3_595_000 to 3_605_000 ms ahead; the message shows the measured value.
        assertTrue("clock runs $ahead ms ahead", ahead in hourAhead - 5_000..hourAhead + 5_000)
    }
}
