/*
 * Robolectric tests that wrap one target at a time in a ProxyAdapter and check the effect through
 * that target's own state, from media callbacks and loader groups to WebView proxies and binder
 * calls. Each test builds fresh objects, so no state passes between tests. Two hand-written fakes
 * carry most of the checks. Recorder logs what a media callback receives and can unregister itself
 * while callbacks are being dispatched. Remote is a local Binder that turns each transaction into
 * a "code/flags/body" string, which invokeRemote compares with the expected calls.
 */
package app.webkit.adapter

import android.media.AudioAttributes
import android.os.Binder
import android.os.Parcel
import android.os.RemoteException
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import org.robolectric.RuntimeEnvironment
import api.RequestParcel
import castclient.CastClient
import castclient.RequestOptions
import com.google.android.material.behavior.SwipeDismissBehavior
import events.EventListener
import hls.SampleWrapper
import hls.StreamPeriod
import listeners.ListenerHolder
import media.ClientCallback
import media.MediaClient
import media.MediaResult
import media.PendingMediaResult
import media.StatusResult
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceClient
import service.ServiceProxy
import source.TrackBundle
import source.TrackBundles
import tasks.TaskSource
import transport.CastServiceClient
import transport.CastServiceProxy
import transport.ResponseData
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ProxyAdapterTest {
    /**
     * Keeps the last queue ids and counts ad-break updates. With leave set, it removes itself from
     * client.callbacks inside onQueueIds, so mediaClientCallbacks can check that the other
     * callbacks are still reached when one unregisters mid-dispatch.
     */
    class Recorder(val client: MediaClient, val leave: Boolean = false) : ClientCallback() {
        var ids: IntArray? = null
        var adBreaks = 0
        override fun onQueueIds(itemIds: IntArray) {
            ids = itemIds
            if (leave) client.callbacks.remove(this)
        }
        override fun onAdBreakStatusUpdated() { adBreaks++ }
    }

    // Records what reaches the remote side; the proxy recycles the parcel right after.
    class Remote(val fail: Boolean = false) : Binder() {
        /**
         * Each entry is "code/flags/body". Every expected entry has flags 1, which is
         * IBinder.FLAG_ONEWAY.
         */
        val calls = mutableListOf<String>()
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // This throws before anything is read, so the failing case in invokeRemote sees this
            // exception with the message "down".
            if (fail) throw RemoteException("down")
            // Checks the interface token at the head of the data against "svc", the descriptor
            // every proxy in invokeRemote is built with. This also moves past the token, so the
            // reads below start at the body.
            data.enforceInterface("svc")
            // The body is empty when only the token was sent. Otherwise it is the first int,
            // followed by a string if bytes remain: "1req" is int 1 then "req", and "0" is int 0
            // alone.
            val body = if (data.dataAvail() == 0) "" else data.readInt().toString() + (if (data.dataAvail() > 0) data.readString() else "")
            calls += "$code/$flags/$body"
            return true
        }
    }

    /**
     * Each pair becomes one pending entry, keyed by first with value second. In loaderGroup the
     * keys come back through minNextTime and the paired values through minNextPosition.
     */
    private fun wrapper(vararg chunks: Pair<Long, Long>) = SampleWrapper().apply { chunks.forEach { pending[it.first] = it.second } }

    @Test
    fun mediaClientCallbacks() {
        val client = MediaClient()
        val leaving = Recorder(client, leave = true)
        val staying = Recorder(client)
        // leaving comes first in the list, so the dispatch must still reach staying after leaving
        // removes itself mid-loop.
        client.callbacks.addAll(listOf(leaving, staying))
        val adapter = ProxyAdapter(client)
        adapter.notifyRemoteIds(intArrayOf(3, 4))
        assertArrayEquals(intArrayOf(3, 4), leaving.ids)
        assertArrayEquals(intArrayOf(3, 4), staying.ids)
        // Only leaving unregistered, so staying is the one callback left.
        assertEquals(listOf(staying), client.callbacks)
        adapter.dispatchAdBreakStatus()
        assertEquals(1, staying.adBreaks)
        client.listeners.add(Any())
        // Once listeners holds a plain object, this dispatch is expected to throw
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { adapter.dispatchAdBreakStatus() }
    }

    @Test
    fun requestResults() {
        val done = PendingMediaResult()
        val json = JSONObject("{\"a\":1}")
        // A completion with data and status 0 gives a MediaResult carrying that very JSONObject.
        ProxyAdapter(0, done).onRequestCompleted(1, ResponseData(json), 0)
        assertSame(json, (done.result as MediaResult).json)
        // A later completion and a replacement on the same pending result must leave the first
        // result in place, as the status code 0 checked next shows.
        ProxyAdapter(0, done).onRequestCompleted(1, null, 5)
        ProxyAdapter(0, done).onRequestReplaced(1)
        assertEquals(0, (done.result as MediaResult).status.code)
        val empty = PendingMediaResult()
        // With null data and status 15, the result is still a MediaResult, holding no JSON and
        // code 15.
        ProxyAdapter(0, empty).onRequestCompleted(2, null, 15)
        assertNull((empty.result as MediaResult).json)
        assertEquals(15, (empty.result as MediaResult).status.code)
        val replaced = PendingMediaResult()
        // A replacement on an empty pending result yields a StatusResult with code 2103 rather
        // than a MediaResult.
        ProxyAdapter(0, replaced).onRequestReplaced(3)
        assertEquals(2103, (replaced.result as StatusResult).status.code)
    }

    @Test
    fun loaderGroup() {
        // Three loaders: the first has one entry at 500, the second has none, and the third has
        // entries at 200 and 900. The group is active and reports the earliest key, 200, with its
        // value, 40.
        val loaders = ProxyAdapter(0, arrayOf(wrapper(500L to 80L), wrapper(), wrapper(200L to 40L, 900L to 10L)))
        assertTrue(loaders.isActive)
        assertEquals(200L, loaders.minNextTime)
        assertEquals(40L, loaders.minNextPosition)
        // Seeking to 300 must drop the 200 entry, which leaves 500 as the earliest key.
        loaders.seekTo(300)
        assertEquals(500L, loaders.minNextTime)
        // Draining reports true and moves each remaining entry into its wrapper's loaded list: 500
        // into the first, 900 into the third. Afterwards the group is inactive and both minimums
        // fall back to Long.MIN_VALUE.
        assertTrue(loaders.drainTo(100))
        val wrappers = loaders.target as Array<SampleWrapper>
        assertEquals(listOf(500L), wrappers[0].loaded)
        assertEquals(listOf(900L), wrappers[2].loaded)
        assertFalse(loaders.isActive)
        assertEquals(Long.MIN_VALUE, loaders.minNextTime)
        assertEquals(Long.MIN_VALUE, loaders.minNextPosition)
        // With nothing left to load, a further drain reports false.
        assertFalse(loaders.drainTo(1000))
    }

    @Test
    fun periodPreparation() {
        val events = mutableListOf<String>()
        val callback = object : StreamPeriod.Callback {
            override fun onContinueLoadingRequested(period: StreamPeriod) { events += "continue" }
            override fun onPrepared(period: StreamPeriod) { events += "prepared" }
        }
        val first = SampleWrapper()
        val second = SampleWrapper()
        val period = StreamPeriod(callback, arrayOf(first, second))
        val adapter = ProxyAdapter(period)
        // This is forwarded to the period's callback as one "continue" event.
        adapter.onContinueLoadingRequested(first)
        // While neither wrapper has tracks, this first finish call fires no onPrepared, and the
        // second one throws IllegalStateException.
        adapter.finishPreparation()
        assertEquals(listOf("continue"), events)
        assertThrows(IllegalStateException::class.java) { adapter.finishPreparation() }
        val tracks = List(3) { TrackBundle() }
        first.tracks = TrackBundles(arrayOf(tracks[0]))
        second.tracks = TrackBundles(arrayOf(tracks[1], tracks[2]))
        // Once both wrappers hold tracks, a finish call joins them in wrapper order (tracks[0],
        // then tracks[1] and tracks[2]) into period.tracks. It then fires onPrepared once.
        adapter.finishPreparation()
        assertEquals(tracks, List(period.tracks.length) { period.tracks.get(it) })
        assertEquals(listOf("continue", "prepared"), events)
    }

    @Test
    fun dismissView() {
        val behavior = SwipeDismissBehavior()
        val dismissed = mutableListOf<View>()
        // The listener records every view it is told was dismissed; both successful dismissals
        // below add the same view.
        behavior.b = swipe.DismissListener { dismissed += it }
        val view = View(RuntimeEnvironment.getApplication())
        // The view is laid out 300 wide, so each slide in the asserts below is 300.
        view.layout(0, 0, 300, 50)
        // The first dismissal slides the view right by its width, moving left from 0 to 300, and
        // fades alpha to 0.
        assertTrue(ProxyAdapter(0, behavior).dismissView(view))
        assertEquals(300, view.left)
        assertEquals(0f, view.alpha)
        behavior.e = 1
        // With behavior.e set to 1, the second dismissal moves the view 300 the other way, back to
        // left 0.
        assertTrue(ProxyAdapter(0, behavior).dismissView(view))
        assertEquals(0, view.left)
        assertEquals(listOf(view, view), dismissed)
        view.isEnabled = false
        // A disabled view is refused: the call returns false and the view does not move.
        assertFalse(ProxyAdapter(0, behavior).dismissView(view))
        assertEquals(0, view.left)
    }

    @Test
    fun webView() {
        // This handler answers every call with "handled"; the test checks only its identity.
        val handler = InvocationHandler { _, _, _ -> "handled" }
        val provider = object : WebViewProviderFactoryBoundaryInterface {
            override fun getSupportedFeatures() = arrayOf("A")
            override fun getServiceWorkerController() = handler
            override fun getWebkitToCompatConverter(): InvocationHandler? = null
        }
        val adapter = ProxyAdapter(0, provider)
        assertArrayEquals(arrayOf("A"), adapter.fetchSupportedFeatures())
        val controller = adapter.serviceWorkerController
        // The adapter wraps the raw handler in a java.lang.reflect.Proxy that implements
        // ServiceWorkerControllerBoundaryInterface. Proxy.getInvocationHandler recovers that same
        // handler.
        assertTrue(controller is ServiceWorkerControllerBoundaryInterface)
        assertSame(handler, Proxy.getInvocationHandler(controller))
        // A null converter handler stays null instead of being wrapped.
        assertNull(adapter.webkitToCompatConverter)
        val response = WebResourceResponse("text/plain", "UTF-8", null)
        val client = ProxyAdapter(0, worker.RequestInterceptor { response })
        // The interceptor ignores its request, so even a null request yields the prepared
        // response.
        assertSame(response, client.shouldInterceptRequest(null as WebResourceRequest?))
        // The interceptor side advertises exactly one feature string.
        assertArrayEquals(arrayOf("SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST"), client.supportedFeatures)
    }

    @Test
    fun invokeRemote() {
        val cast = Remote()
        val task = TaskSource()
        // ProxyAdapter(25, ...) over a CastClient must send two one-way calls and then complete
        // the task. The first is code 18, carrying int 1 and the string "app" from RequestOptions.
        // The second is code 17, with no body.
        ProxyAdapter(25, CastClient(RequestOptions("app"))).invokeRemote(CastServiceClient(CastServiceProxy(cast, "svc")), task)
        assertEquals(listOf("18/1/1app", "17/1/"), cast.calls)
        assertTrue(task.complete)
        val remote = Remote()
        val client = ServiceClient(ServiceProxy(remote, "svc"))
        // A present RequestParcel goes as int 1 followed by its string, and a null one as int 0
        // alone; both use code 1.
        ProxyAdapter(1, RequestParcel("req")).invokeRemote(client, TaskSource())
        ProxyAdapter(1, null as Any?).invokeRemote(client, TaskSource())
        assertEquals(listOf("1/1/1req", "1/1/0"), remote.calls)
        val failing = ServiceClient(ServiceProxy(Remote(fail = true), "svc"))
        // A RemoteException from the binder must come out of invokeRemote unchanged, not be
        // swallowed or wrapped.
        val thrown = assertThrows(RemoteException::class.java) { ProxyAdapter(1, RequestParcel("r")).invokeRemote(failing, TaskSource()) }
        assertEquals("down", thrown.message)
    }

    @Test
    fun removeListenerFor() {
        val adapter = ProxyAdapter(16, 0)
        val gone = object : EventListener {}
        val holders = listOf(ListenerHolder(gone), ListenerHolder(object : EventListener {}), ListenerHolder(gone))
        // The target is the live list the adapter works on, so the holders added here are the ones
        // removeListenerFor searches.
        val list = adapter.target as MutableList<ListenerHolder>
        list.addAll(holders)
        // Both holders wrapping gone, first and last, are removed and released. The other holder
        // keeps its place and stays unreleased.
        adapter.removeListenerFor(gone)
        assertEquals(listOf(holders[1]), list)
        assertEquals(listOf(true, false, true), holders.map { it.released })
    }

    @Test
    fun audioAttributesCarryEverySetting() {
        // The five AudioAttrs arguments map, in order, to content type, flags, usage, allowed
        // capture policy and spatialization behavior.
        val attrs = ProxyAdapter(audio.AudioAttrs(2, 1, 1, 3, 1)).target as AudioAttributes
        assertEquals(2, attrs.contentType)
        // Only the lowest bit is compared, so any other flag bits on the built attributes do not
        // affect the check.
        assertEquals(1, attrs.flags and 1)
        assertEquals(1, attrs.usage)
        assertEquals(3, attrs.allowedCapturePolicy)
        assertEquals(1, attrs.spatializationBehavior)
    }
}
