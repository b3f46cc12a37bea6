/*
 * Tests helper code directly, without starting a screen: the flow operators and channel producer
 * under runBlocking, the executor's runBlockingOn, a mapped sequence, a random source, and
 * CamAdapter inside a RecyclerView that is measured and laid out by hand. Executors from named()
 * give their thread a known name, so assertions can tell which thread ran a block.
 */
package com.jalsanix.ssqr

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sequence.MappedSequence
import app.sequence.SequenceSource
import channelflow.ChannelFlowProducer
import channelflow.buffer
import channelflow.conflate
import channelflow.emitAll
import channelflow.flowOn
import com.jalsanix.ssqr.adapter.CamAdapter
import com.jalsanix.ssqr.mod.CameraData
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.exec.runBlockingOn
import util.random.ThreadLocalRandomSource
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext

/** The library parts no screen uses; in the sandbox, as outside it kotlin's android.os.Build probes break later Robolectric tests. */
@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    /**
     * Single-thread executor whose one thread carries the given name.
     */
    private fun named(name: String) = Executors.newSingleThreadExecutor { Thread(it, name) }

    @Test
    fun flowOnAndBuffer() = runBlocking {
        val f = flowOf(1)
        // An empty context leaves the flow unchanged and returns the same instance.
        assertSame(f, f.flowOn(EmptyCoroutineContext))
        // A Job in the context passed to flowOn is rejected.
        assertThrows(IllegalArgumentException::class.java) { f.flowOn(Job()) }
        // use closes the dispatcher, shutting its executor down after the check.
        named("up").asCoroutineDispatcher().use { up ->
            assertTrue(flow { emit(Thread.currentThread().name) }.flowOn(up).toList().single().startsWith("up"))
        }
        // A negative capacity such as -4 is rejected.
        assertThrows(IllegalArgumentException::class.java) { f.buffer(-4) }
        // CONFLATED cannot be combined with DROP_LATEST.
        assertThrows(IllegalArgumentException::class.java) { f.buffer(Channel.CONFLATED, BufferOverflow.DROP_LATEST) }
        val seen = mutableListOf<Int>()
        // The collector spends 10 ms on each value while the producer emits at once, so conflation
        // drops middle values and keeps only the newest.
        flow { for (i in 1..5) emit(i) }.conflate().collect { seen += it; delay(10) }
        assertEquals(5, seen.last())
        assertTrue(seen.size < 5)
    }

    @Test
    fun emitAllCancelsChannel() = runBlocking {
        // A channel closed after two sends: emitAll gives both values and then completes.
        val done = Channel<Int>(3).apply { send(1); send(2); close() }
        assertEquals(listOf(1, 2), flow { emitAll(done) }.toList())
        // This channel stays open; the collector throws on the first value.
        val failing = Channel<Int>(3).apply { send(1); send(2) }
        assertThrows(IllegalStateException::class.java) {
            runBlocking { flow { emitAll(failing) }.collect { error("stop") } }
        }
        // The abnormal end of emitAll leaves the channel closed for receiving.
        assertTrue(failing.isClosedForReceive)
    }

    @Test
    fun producerNeedsAwaitClose() = runBlocking {
        var closed = false
        // The block closes the channel itself; awaitClose then runs its callback, which sets
        // closed.
        val good = ChannelFlowProducer<Int>({ send(1); send(2); close(); awaitClose { closed = true } })
        assertEquals(listOf(1, 2), good.toList())
        assertTrue(closed)
        // A producer block that returns without awaitClose fails with IllegalStateException whose
        // message names awaitClose, whether used plainly, buffered or through flowOn.
        val bad = ChannelFlowProducer<Int>({ send(1) })
        named("up").asCoroutineDispatcher().use { up ->
            for (f in listOf(bad, bad.buffer(5), bad.flowOn(up))) {
                val e = assertThrows(IllegalStateException::class.java) { runBlocking { f.toList() } }
                assertTrue(e.message!!.contains("awaitClose"))
            }
        }
    }

    @Test
    fun runBlockingOnWaitsAndSwallows() {
        val exec = named("worker")
        var ranOn = ""
        // ranOn is read right after the call, so the 50 ms sleep shows that the caller waited for
        // the block.
        exec.runBlockingOn { Thread.sleep(50); ranOn = Thread.currentThread().name }
        assertTrue(ranOn.startsWith("worker"))
        // The block's exception does not reach the caller.
        exec.runBlockingOn { error("fails") }
        exec.shutdown()
        // After shutdown the block does not run and nothing is thrown, so ranOn keeps the worker's
        // name.
        exec.runBlockingOn { ranOn = "after shutdown" }
        assertTrue(ranOn.startsWith("worker"))
    }

    @Test
    fun mappedSequence() {
        var opened = 0
        val source = object : SequenceSource<Int> {
            // Counts iterator() calls on the source.
            override fun iterator() = listOf(1, 2, 3).iterator().also { opened++ }
        }
        val mapped = MappedSequence(source) { it * 10 }
        // Each for loop opens a fresh iterator on the source, so two passes give opened == 2.
        repeat(2) { assertEquals(listOf(10, 20, 30), buildList { for (x in mapped) add(x) }) }
        assertEquals(2, opened)
    }

    @Test
    fun randomInRange() {
        val rnd = ThreadLocalRandomSource()
        // Bounds include 1 (only 0 allowed), powers of two and Int.MAX_VALUE, with 500 draws each.
        for (bound in listOf(1, 7, 16, 1 shl 30, Int.MAX_VALUE)) repeat(500) { assertTrue(rnd.nextInt(bound) in 0 until bound) }
    }

    @Test
    fun camAdapterBindsAndClicks() {
        val ctx = RuntimeEnvironment.getApplication()
        val cams = mutableListOf(CameraData("u1", "门口", "10.0.0.1", "::1"), CameraData("u2", "客厅", "10.0.0.2", "::2"))
        val clicked = mutableListOf<CameraData>()
        val list = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = CamAdapter().apply {
                items = cams
                context = ctx
                listener = object : CamAdapter.CamListener {
                    override fun onItemClick(item: CameraData) { clicked += item }
                }
            }
            // Exact 1000 px measure and layout make the RecyclerView bind its rows without a
            // window.
            val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
            measure(spec, spec)
            layout(0, 0, 1000, 1000)
        }
        // R.id.x in each row shows the camera's name, in list order.
        assertEquals(listOf("门口", "客厅"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.x).text.toString() })
        // Clicking R.id.y in the second row must report that row's item, and only that one.
        list.getChildAt(1).findViewById<View>(R.id.y).performClick()
        assertEquals(listOf(cams[1]), clicked)
    }
}
