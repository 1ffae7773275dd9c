/*
 * Adapts many unrelated callback and service interfaces onto one class: each instance holds an int
 * kind and a single target object, and every method casts that target to the one type it needs
 * before delegating or working on it. The constructor that was used decides both fields, so only
 * the methods matching that target's runtime class can be called without a ClassCastException. A
 * few methods branch on the kind to pick between two target classes. Beyond these two fields, the
 * methods share no state. Most of them are thin forwards, while the loader, session, ID3 and
 * preparation methods hold the real logic.
 */
package app.webkit.adapter;

import accessibility.ViewCommand;

import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.appcompat.widget.z_2;

import api.ApiClient;
import api.RequestParcel;

import audio.Api29;
import audio.Api32;
import audio.AudioAttrs;
import audio.CodecAudioRenderer;
import audio.ErrorTask;
import audio.SinkListener;

import binder.BaseProxy;

import boundary.BoundaryReflection;

import calls.ClientCall;

import castclient.CastClient;
import castclient.CastMonitor;
import castclient.CastRegistry;
import castclient.RequestOptions;

import checks.Checks;

import chunk.ChunkSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.d1_2;
import com.google.android.gms.internal.cast.k1_2;
import com.google.android.gms.internal.cast.o1_2;
import com.google.android.gms.internal.cast.p1_2;
import com.google.android.gms.internal.cast.u4_2;
import com.google.android.gms.internal.cast.v_2;
import com.google.android.gms.internal.cast.w0_2;
import com.google.android.gms.internal.cast.z0_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import events.EventListener;

import extractor.PeekableInput;

import hints.Hints;

import hls.SampleWrapper;
import hls.SizedBuffer;
import hls.StreamPeriod;

import id3.Id3Parser;

import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.ListenerHolder;

import media.ClientCallback;
import media.MediaClient;
import media.MediaResult;
import media.PendingMediaResult;
import media.StatusResult;

import metadata.MetadataList;

import org.chromium.support_lib_boundary.ServiceWorkerClientBoundaryInterface;
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import player.FrameFilter;
import player.RendererWakeup;

import service.ServiceClient;
import service.ServiceProxy;

import session.AppSession;
import session.BaseSession;
import session.CastEnvironment;
import session.SessionListener;

import source.LoaderCallback;
import source.SequencedLoader;
import source.TrackBundle;
import source.TrackBundles;

import swipe.DismissListener;

import tasks.TaskSource;

import transport.CastLog;
import transport.CastServiceClient;
import transport.CastServiceProxy;
import transport.RequestCallback;
import transport.ResponseData;

import util.ByteParser;
import util.Logs;
import util.Platform;

import view.ViewSupport;

import webkit.ProviderFactory;

import worker.RequestInterceptor;

public final class ProxyAdapter
        implements ServiceWorkerClientBoundaryInterface,
        ProviderFactory,
        SinkListener,
        SequencedLoader,
        LoaderCallback,
        RequestCallback,
        ClientCall,
        SessionListener,
        ViewCommand
{
    /**
     * The object every method casts and works on; its runtime class depends on the constructor,
     * for example a loader array, a StreamPeriod, a ByteParser or a listener list.
     */
    public Object target;
    /**
     * Kind code set by the constructors; invokeRemote (25), onAudioSinkError (8) and updateState
     * (8) branch on it, and the int-and-int constructor uses it to pick a target.
     */
    public int type;

    /**
     * Takes the target without checking it against the kind, so the caller must pair them the way
     * the methods expect.
     */
    public ProxyAdapter(int type, Object target)
    {
        this.type = type;

        this.target = target;
    }

    /**
     * Needs a MediaClient target; every registered callback gets the same ids array.
     */
    public final void notifyRemoteIds(int[] itemIds)
    {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks that add or remove
        // themselves during dispatch cause no ConcurrentModificationException.
        for (ClientCallback callback : (CopyOnWriteArrayList<ClientCallback>) ((MediaClient) this.target).callbacks) {
            callback.onQueueIds(itemIds);
        }
    }

    /**
     * Completes the pending result with a Status built from the status code and the response's
     * json, if there is one.
     */
    @Override
    public final void onRequestCompleted(long requestId, ResponseData response, int statusCode) {
        // A null response completes the result with a null json payload.
        try {
            ((PendingMediaResult) this.target).setResult(new MediaResult(new Status(statusCode, null), response != null ? response.json : null));
        } catch (IllegalStateException e) {
            // A second completion of the same result is logged and dropped rather than thrown back
            // into the transport.
            MediaClient.log.logException(e, "Result already set when calling onRequestCompleted");
        }
    }

    /**
     * Target is an array of loaders; returns true as soon as any one is active, and false for an
     * empty array.
     */
    @Override
    public final boolean isActive()
    {
        // Stops at the first active loader, so the loaders after it are not queried.
        for (SequencedLoader loader : (SequencedLoader[]) target) {
            if (loader.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Target is a SwipeDismissBehavior; the view is dismissed only when its r(view) returns true,
     * and the return value reports whether that happened.
     */
    @Override
    public final boolean dismissView(View view)
    {
        // When r(view) is false the view is left untouched.
        if (((SwipeDismissBehavior) this.target).r(view)) {
            boolean rtl = ViewSupport.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
            int direction = ((SwipeDismissBehavior) this.target).e;
            boolean toLeft = false;
            // The view goes left only for direction 0 in RTL or direction 1 in LTR; any other
            // direction value sends it right. Example: e is 1, layout LTR, width 300, so the view
            // is offset by -300.
            if ((direction == 0 && rtl) || (direction == 1 && !rtl)) {
                toLeft = true;
            }
            // Offsetting by a full width moves the view entirely out of its slot before it is made
            // transparent.
            int width = view.getWidth();
            ViewSupport.offsetLeftAndRight(view, toLeft ? -width : width);
            view.setAlpha(0.0f);
            DismissListener listener = ((SwipeDismissBehavior) this.target).b;
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards to the wrapped WebView provider factory, unlike getSupportedFeatures, which returns
     * a fixed list.
     */
    @Override
    public final String[] fetchSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * The source argument is ignored; the owning StreamPeriod itself is reported to its callback.
     */
    @Override
    public final void onContinueLoadingRequested(SequencedLoader source)
    {
        StreamPeriod period = (StreamPeriod) this.target;
        period.callback.onContinueLoadingRequested(period);
    }

    /**
     * Sends a one-way call to the bound service and then resolves the task with null; any
     * throwable, checked or not, leaves through rethrowUnchecked, and in that case the task is not
     * resolved.
     */
    @Override
    public final void invokeRemote(ApiClient client, Object taskSource) {
        try {
            switch (this.type) {
                case 25: {
                    // Kind 25: target is a CastClient whose request options go out in the first
                    // transaction.
                    CastClient castClient = (CastClient) this.target;
                    CastServiceClient serviceClient = (CastServiceClient) client;
                    TaskSource source = (TaskSource) taskSource;
                    BaseProxy service = (CastServiceProxy) serviceClient.getService();
                    RequestOptions options = castClient.options;
                    Parcel parcel = service.obtainParcel();
                    // v_2.d gets the parcel and the options before the parcel is sent with
                    // transaction code 18.
                    v_2.d(parcel, options);
                    service.transactOneway(parcel, 18);
                    // The service is fetched again for the second transaction, code 17, which is
                    // sent with a freshly obtained parcel and no extra data.
                    BaseProxy nextService = (CastServiceProxy) serviceClient.getService();
                    nextService.transactOneway(nextService.obtainParcel(), 17);
                    // Reached only when both transactions returned without throwing.
                    source.setResult(null);
                    return;
                }
                default: {
                    // Every kind other than 25 expects a RequestParcel target and a ServiceClient
                    // whose proxy exposes its descriptor and remote binder.
                    Parcelable request = (RequestParcel) this.target;
                    ServiceClient serviceClient = (ServiceClient) client;
                    TaskSource source = (TaskSource) taskSource;
                    BaseProxy service = (ServiceProxy) serviceClient.getService();
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.descriptor);
                    // A leading 0 marks a null request, and a 1 marks that the parcelable's
                    // contents follow, so the receiver can tell the two apart.
                    if (request == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    }
                    // Transaction code 1 is sent with the interface token written first, as the
                    // receiving side expects.
                    try {
                        // With FLAG_ONEWAY transact does not wait for the remote, and no reply
                        // parcel is passed.
                        service.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        // Recycling in finally returns the parcel to the pool even when transact
                        // throws.
                        parcel.recycle();
                    }
                    // The task succeeds as soon as the one-way call is handed off, not when the
                    // remote has processed it.
                    source.setResult(null);
                    return;
                }
            }
        } catch (Throwable th) {
            // The throw keyword tells the compiler this path ends; the helper itself throws the
            // original throwable.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The delegate's returned object is passed through BoundaryReflection.castTo with the
     * controller interface before it is returned.
     */
    @Override
    public final ServiceWorkerControllerBoundaryInterface getServiceWorkerController() {
        return (ServiceWorkerControllerBoundaryInterface) BoundaryReflection.castTo(ServiceWorkerControllerBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getServiceWorkerController());
    }

    /**
     * Ignores the target and always reports the one service-worker interception feature.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST"};
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryReflection.castTo(WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    /**
     * Target is a loader array; Long.MIN_VALUE from a loader means it has nothing pending and is
     * skipped.
     */
    @Override
    public final long getMinNextTime() {
        long min = Long.MAX_VALUE;
        for (SequencedLoader loader : (SequencedLoader[]) target) {
            long nextTime = loader.getMinNextTime();
            // Example: next times 500, MIN_VALUE and 200 give 200.
            if (nextTime != Long.MIN_VALUE) {
                min = Math.min(min, nextTime);
            }
        }
        // If every loader reported MIN_VALUE, or the array is empty, min stays at MAX_VALUE and
        // the MIN_VALUE sentinel is returned instead.
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    /**
     * Completes the pending result with a fixed status code; if the result was already set, the
     * error is logged instead of thrown.
     */
    @Override
    public final void onRequestReplaced(long requestId) {
        try {
            ((PendingMediaResult) this.target).setResult(new StatusResult(new Status(2103, null), 1));
        } catch (IllegalStateException e) {
            MediaClient.log.logException(e, "Result already set when calling onRequestReplaced");
        }
    }

    /**
     * Same sentinel rules as getMinNextTime, applied to next positions; for example, 40 and
     * MIN_VALUE give 40.
     */
    @Override
    public final long getMinNextPosition() {
        long min = Long.MAX_VALUE;
        for (SequencedLoader loader : (SequencedLoader[]) target) {
            long position = loader.getMinNextPosition();
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    /**
     * Stores the session in the w0_2 target's h field before calling w0_2.a with the reason; the
     * start-failed and resume-failed callbacks do the same.
     */
    @Override
    public final void onSessionEnded(BaseSession session, int reason) {
        ((w0_2) this.target).h = (AppSession) session;
        w0_2.a((w0_2) this.target, reason);
    }

    /**
     * Only records the session; no event is built.
     */
    @Override
    public final void onSessionEnding(BaseSession session) {
        ((w0_2) this.target).h = (AppSession) session;
    }

    @Override
    public final void onSessionResumeFailed(BaseSession session, int reason) {
        ((w0_2) this.target).h = (AppSession) session;
        w0_2.a((w0_2) this.target, reason);
    }

    /**
     * Needs a non-null g after d() runs; builds an event from b.c(g), marks it with the
     * wasSuspended flag and submits it with code 227.
     */
    @Override
    public final void onSessionResumed(BaseSession session, boolean wasSuspended) {
        AppSession appSession = (AppSession) session;
        w0_2.k.debug("onSessionResumed with wasSuspended = %b", wasSuspended);
        w0_2 tracker = (w0_2) this.target;
        tracker.h = appSession;
        // d() runs before g is checked, so any state it sets is in place first.
        tracker.d();
        Checks.checkNotNull(tracker.g);
        // The outer builder comes from b.c(g), and its nested part is rebuilt with the flag and
        // put back before the event is built.
        o1_2 builder = tracker.b.c(tracker.g);
        u4_2 eventBuilder = k1_2.m(builder.d());
        eventBuilder.c();
        k1_2.q((k1_2) eventBuilder.t, wasSuspended);
        builder.c();
        p1_2.q((p1_2) builder.t, (k1_2) eventBuilder.a());
        p1_2 event = (p1_2) builder.a();
        // After submitting, w0_2.b and f() run in that order, as in onSessionStarted.
        tracker.a.c(event, 227);
        w0_2.b(tracker);
        tracker.f();
    }

    /**
     * Reuses g when h(sessionId) accepts it; otherwise tries a copy restored from
     * SharedPreferences, and if that is rejected too, creates a new one. Then it submits an event
     * with code 226.
     */
    @Override
    public final void onSessionResuming(BaseSession session, String sessionId) {
        AppSession appSession = (AppSession) session;
        CastLog log = w0_2.k;
        log.debug("onSessionResuming with sessionId = %s", sessionId);
        boolean outputSwitcherEnabled = false;
        w0_2 tracker = (w0_2) this.target;
        tracker.h = appSession;
        SharedPreferences sharedPreferences = tracker.f;
        // h is asked twice: first about the current g, then about the restored copy.
        if (tracker.h(sessionId)) {
            log.debug("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Checks.checkNotNull(tracker.g);
        } else {
            z0_2 restored;
            // With no SharedPreferences, there is nothing to restore and restored is null.
            if (sharedPreferences != null) {
                restored = new z0_2(sharedPreferences.getBoolean("is_app_backgrounded", false));
                restored.i = sharedPreferences.getBoolean("is_output_switcher_enabled", false);
                // Five keys must all be present, checked in order from application_id to
                // receiver_session_id; the first missing one makes restored null. Example:
                // application_id and receiver_metrics_id present but analytics_session_id absent
                // gives null.
                if (sharedPreferences.contains("application_id")) {
                    restored.a = sharedPreferences.getString("application_id", "");
                    if (sharedPreferences.contains("receiver_metrics_id")) {
                        restored.b = sharedPreferences.getString("receiver_metrics_id", "");
                        if (sharedPreferences.contains("analytics_session_id")) {
                            restored.c = sharedPreferences.getLong("analytics_session_id", 0);
                            if (sharedPreferences.contains("event_sequence_number")) {
                                restored.d = sharedPreferences.getInt("event_sequence_number", 0);
                                if (sharedPreferences.contains("receiver_session_id")) {
                                    restored.e = sharedPreferences.getString("receiver_session_id", "");
                                    // These four fields are read with defaults and without
                                    // contains checks, so their absence does not reject the copy.
                                    restored.f = sharedPreferences.getInt("device_capabilities", 0);
                                    restored.g = sharedPreferences.getString("device_model_name", "");
                                    restored.j = sharedPreferences.getInt("analytics_session_start_type", 0);
                                } else {
                                    restored = null;
                                }
                            } else {
                                restored = null;
                            }
                        } else {
                            restored = null;
                        }
                    } else {
                        restored = null;
                    }
                } else {
                    restored = null;
                }
            } else {
                restored = null;
            }
            // g is replaced even when restored is null, so the second h call judges the restored
            // copy.
            tracker.g = restored;
            // A restored copy accepted here is kept as-is, without the new-session setup below.
            if (tracker.h(sessionId)) {
                log.debug("Use the restored ApplicationAnalyticsSession if it is valid.");
                Checks.checkNotNull(tracker.g);
                // The static counter continues after the restored c; for example, c of 41 makes l
                // 42.
                z0_2.l = tracker.g.c + 1;
            } else {
                log.debug("The restored ApplicationAnalyticsSession is not valid, create a new one.");
                // New copy built from i; the static counter goes up by one instead of being taken
                // from storage.
                z0_2 created = new z0_2(tracker.i);
                z0_2.l++;
                tracker.g = created;
                AppSession current = tracker.h;
                // With no current session, or the option off, the output switcher flag stays
                // false.
                if (current != null && current.options.outputSwitcherEnabled) {
                    outputSwitcherEnabled = true;
                }
                created.i = outputSwitcherEnabled;
                Checks.checkMainThread();
                CastEnvironment environment = CastEnvironment.instance;
                Checks.checkNotNull(environment);
                Checks.checkMainThread();
                // The application id comes from the global CastEnvironment options, and the
                // session id argument is stored into e.
                created.a = environment.options.receiverApplicationId;
                z0_2 analyticsSession = tracker.g;
                Checks.checkNotNull(analyticsSession);
                analyticsSession.e = sessionId;
            }
        }
        // Whatever branch ran, g must be non-null before the event is built.
        Checks.checkNotNull(tracker.g);
        // Two nested parts are added: one set through s with 10 and attached with e(), then one
        // with the q flag set to true.
        o1_2 builder = tracker.b.c(tracker.g);
        u4_2 eventBuilder = k1_2.m(builder.d());
        eventBuilder.c();
        k1_2.s((k1_2) eventBuilder.t, 10);
        builder.e((k1_2) eventBuilder.a());
        u4_2 resumeBuilder = k1_2.m(builder.d());
        resumeBuilder.c();
        k1_2.q((k1_2) resumeBuilder.t, true);
        builder.c();
        p1_2.q((p1_2) builder.t, (k1_2) resumeBuilder.a());
        p1_2 event = (p1_2) builder.a();
        // Unlike the started and resumed paths, w0_2.b and f() are not called here.
        tracker.a.c(event, 226);
    }

    /**
     * Same as onSessionEnded: records the session, then passes the reason to w0_2.a.
     */
    @Override
    public final void onSessionStartFailed(BaseSession session, int reason) {
        ((w0_2) this.target).h = (AppSession) session;
        w0_2.a((w0_2) this.target, reason);
    }

    /**
     * Stores the session id into g's e field and submits the event from b.c(g) with code 222; g is
     * used without a null check, so it must be set by then.
     */
    @Override
    public final void onSessionStarted(BaseSession session, String sessionId) {
        AppSession appSession = (AppSession) session;
        w0_2.k.debug("onSessionStarted with sessionId = %s", sessionId);
        w0_2 tracker = (w0_2) this.target;
        tracker.h = appSession;
        tracker.d();
        // Read after d() runs, so this is the g left in place by d().
        z0_2 analyticsSession = tracker.g;
        analyticsSession.e = sessionId;
        p1_2 event = (p1_2) tracker.b.c(analyticsSession).a();
        tracker.a.c(event, 222);
        w0_2.b(tracker);
        tracker.f();
    }

    /**
     * Warns if g is already set, calls e(), and then needs g to be non-null when the event is
     * built and submitted with code 221.
     */
    @Override
    public final void onSessionStarting(BaseSession session) {
        AppSession appSession = (AppSession) session;
        CastLog log = w0_2.k;
        log.debug("onSessionStarting");
        w0_2 tracker = (w0_2) this.target;
        tracker.h = appSession;
        // The warning does not stop the start; e() runs either way.
        if (tracker.g != null) {
            log.warn("Start a session while there's already an active session. Create a new one.");
        }
        tracker.e();
        d1_2 factory = tracker.b;
        z0_2 analyticsSession = tracker.g;
        o1_2 builder = factory.c(analyticsSession);
        // Only when g.j is 1 is an extra nested part added, set through s with 17.
        if (analyticsSession.j == 1) {
            u4_2 eventBuilder =
                    k1_2.m(builder.d());
            eventBuilder.c();
            k1_2.s((k1_2) eventBuilder.t, 17);
            builder.e((k1_2) eventBuilder.a());
        }
        p1_2 event = (p1_2) builder.a();
        tracker.a.c(event, 221);
    }

    /**
     * Builds the event with b.a(g, reason), submits it with code 225, and runs w0_2.b.
     */
    @Override
    public final void onSessionSuspended(BaseSession session, int reason) {
        AppSession appSession = (AppSession) session;
        w0_2.k.debug("onSessionSuspended with reason = %d", reason);
        w0_2 tracker = (w0_2) this.target;
        tracker.h = appSession;
        tracker.d();
        Checks.checkNotNull(tracker.g);
        // Unlike the other paths, the reason is handed to b.a here rather than to w0_2.a.
        p1_2 event =
                tracker.b.a(
                        tracker.g,
                        reason);
        tracker.a.c(event, 225);
        w0_2.b(tracker);
        // Calls removeCallbacks(d) on e where the started and resumed paths call f().
        tracker.e.removeCallbacks(tracker.d);
    }

    /**
     * Target is a loader array; drains in rounds until a round makes no progress or nothing is
     * pending, and returns true if any round made progress.
     */
    @Override
    public final boolean drainTo(long positionUs) {
        boolean madeProgress = false;
        boolean drain;
        do {
            // Recomputed each round, since draining changes the loaders' next times.
            long minNextTime = getMinNextTime();
            if (minNextTime == Long.MIN_VALUE) {
                break;
            }
            boolean progressThisRound = false;
            for (SequencedLoader loader : (SequencedLoader[]) target) {
                long nextTime = loader.getMinNextTime();
                // A loader drains if it holds the overall minimum or if its next time is at or
                // before positionUs. Example: positionUs 1000, A at 800, B at 1200: only A drains,
                // and B drains only once it becomes the minimum.
                if (nextTime == minNextTime || (nextTime != Long.MIN_VALUE && nextTime <= positionUs)) {
                    progressThisRound |= loader.drainTo(positionUs);
                }
            }
            // One round without progress ends the loop, which stops loaders that cannot advance
            // from spinning forever.
            drain = progressThisRound;
            madeProgress |= progressThisRound;
        } while (drain);
        return madeProgress;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebResourceRequest webResourceRequest) {
         return ((RequestInterceptor) this.target).shouldInterceptRequest(webResourceRequest);
    }

    /**
     * Kind 8 expects the ffmpeg renderer and any other kind expects CodecAudioRenderer; both log
     * under their own tag and post an ErrorTask to the dispatcher's handler.
     */
    public final void onAudioSinkError(Exception exc) {
        switch (this.type) {
            case 8: {
                Logs.error("DecoderAudioRenderer", "Audio sink error", exc);
                z_2 dispatcher = ((com.google.android.exoplayer2.ext.ffmpeg.b_2) this.target).G;
                Handler handler = dispatcher.t;
                // With no handler t, the error is only logged.
                if (handler != null) {
                    handler.post(new ErrorTask(dispatcher, exc, 0));
                }
                return;
            }
            default: {
                Logs.error("MediaCodecAudioRenderer", "Audio sink error", exc);
                z_2 dispatcher = ((CodecAudioRenderer) this.target).eventDispatcher;
                Handler handler = dispatcher.t;
                if (handler != null) {
                    handler.post(new ErrorTask(dispatcher, exc, 0));
                }
                return;
            }
        }
    }

    /**
     * Target is a loader array; every loader is sent to the same position, in array order.
     */
    @Override
    public final void seekTo(long positionUs) {
        for (SequencedLoader loader : (SequencedLoader[]) target) {
            loader.seekTo(positionUs);
        }
    }

    /**
     * Kind 8 does nothing; other kinds expect CodecAudioRenderer and, if a wakeup listener is set,
     * send message 2 to its owner's handler.
     */
    public final void updateState() {
        switch (this.type) {
            case 8:
                return;
            default:
                RendererWakeup wakeup = ((CodecAudioRenderer) this.target).wakeupListener;
                if (wakeup != null) {
                    wakeup.owner.handler.sendEmptyMessage(2);
                }
                return;
        }
    }

    /**
     * Target is a StreamPeriod; each call counts one wrapper as prepared, and only the call that
     * brings the count to zero or below builds the track list and reports it.
     */
    public final void finishPreparation() {
        StreamPeriod period = (StreamPeriod) this.target;
        int remaining = period.pendingPrepareCount - 1;
        period.pendingPrepareCount = remaining;
        // Example: a count of 3 makes the first two calls return here and the third continue.
        if (remaining > 0) {
            return;
        }
        // Combined size of every wrapper's tracks; for example, wrappers with 2 and 3 tracks give
        // 5.
        int totalLength = 0;
        for (SampleWrapper wrapper : period.wrappers) {
            wrapper.assertPrepared();
            totalLength += wrapper.tracks.length;
        }
        TrackBundle[] bundles = new TrackBundle[totalLength];
        int index = 0;
        // Tracks are copied in wrapper order, so in the 2 and 3 example the first wrapper fills
        // slots 0 to 1 and the second fills slots 2 to 4.
        for (SampleWrapper wrapper : ((StreamPeriod) this.target).wrappers) {
            wrapper.assertPrepared();
            int length = wrapper.tracks.length;
            int trackIndex = 0;
            while (trackIndex < length) {
                wrapper.assertPrepared();
                bundles[index] = wrapper.tracks.get(trackIndex);
                trackIndex++;
                index++;
            }
        }
        ((StreamPeriod) this.target).tracks = new TrackBundles(bundles);
        // Tracks are assigned before onPrepared runs, so the callback sees the full list.
        StreamPeriod prepared = (StreamPeriod) this.target;
        prepared.callback.onPrepared(prepared);
    }

    /**
     * Target is a ByteParser whose data holds at least 10 bytes; it walks back-to-back ID3 tags at
     * the peek position, decodes only the first, and leaves the peek position just after the last
     * tag.
     */
    public final MetadataList readId3Metadata(PeekableInput input, FrameFilter filter) throws IOException {
        MetadataList metadata = null;
        int peekedBytes = 0;
        while(true) {
            try {
                // Running out of input while peeking a 10-byte header ends the scan normally.
                input.peekFully(((ByteParser) target).data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            ((ByteParser) target).setPosition(0);
            // 0x494433 is the "ID3" tag marker.
            if(((ByteParser) target).readUnsignedInt24() != 0x494433) {
                // Anything that is not an ID3 header ends the scan, and the peek position is
                // restored to where the tags end.
                break;
            }
            ((ByteParser) target).skipBytes(3);
            // Skips the version and flag bytes, then reads the synchsafe size, which leaves out
            // the 10-byte header. Example: a size field of 100 gives a tagLength of 110.
            int tagLength = ((ByteParser) target).readSynchSafeInt() + 10;
            // Only the first tag is decoded; the tags after it are just stepped over.
            if (metadata == null) {
                byte[] tagData = new byte[tagLength];
                System.arraycopy(((ByteParser) target).data, 0, tagData, 0, 10);
                // The header is already copied, so only the body is peeked; a truncated body
                // throws EOFException out of this method, because only the header peek catches it.
                input.peekFully(tagData, 10, tagLength - 10);
                metadata = new Id3Parser(filter).decode(tagLength, tagData);
            } else {
                // Later tags are skipped by advancing the peek position over their bodies.
                input.advancePeekPosition(tagLength - 10);
            }
            peekedBytes += tagLength;
        }
        // Resetting and then advancing by the summed tag lengths leaves the peek position at the
        // first byte after the tags, or at the start if there were none.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedBytes);
        return metadata;
    }

    /**
     * Target is a list of listener holders; every holder whose listener is the same instance, not
     * merely equal, is marked released and removed.
     */
    public final void removeListenerFor(EventListener listener) {
        for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) target) {
            // Duplicate registrations of the same listener all match and are all removed.
            if (holder.listener == listener) {
                holder.released = true;
                ((CopyOnWriteArrayList) target).remove(holder);
            }
        }
    }

    /**
     * Needs a MediaClient target.
     */
    public final void dispatchAdBreakStatus()
    {
        Iterator it = ((MediaClient) this.target).listeners.iterator();
        if (it.hasNext()) {
            Hints.consume(it.next());
            throw null;
        }
        // Every callback in the snapshot is told that the ad break status changed.
        for (ClientCallback callback : (CopyOnWriteArrayList<ClientCallback>) ((MediaClient) this.target).callbacks) {
            callback.onAdBreakStatusUpdated();
        }
    }

    /**
     * Kind 24 with the client as its target, which notifyRemoteIds and dispatchAdBreakStatus cast
     * back.
     */
    public ProxyAdapter(MediaClient client)
    {
        this(24, client);
    }

    /**
     * Kind 14 with a new SizedBuffer of 5 as its target.
     */
    public ProxyAdapter()
    {
        this.type = 14;
        this.target = new SizedBuffer(5);
    }

    /**
     * The second argument is ignored; the kind alone picks the target: 11 gives a 10-byte
     * ByteParser for ID3 headers, 16 an empty listener list, 19 a CastRegistry, 20 a CastMonitor,
     * and any other kind null.
     */
    public ProxyAdapter(int type, int unused)
    {
        this.type = type;
        int kind = this.type;
        // The 10-byte ByteParser exactly fits the header that readId3Metadata peeks.
        if (kind == 11) {
            this.target = new ByteParser(10);
        } else if (kind != 16) {
            if (kind != 19) {
                if (kind != 20) {
                    this.target = null;
                } else {
                    this.target = new CastMonitor();
                }
            } else {
                this.target = new CastRegistry();
            }
        } else {
            this.target = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * The int is ignored, and the result is the same as the single-argument constructor.
     */
    public ProxyAdapter(AudioAttrs attrs, int unused) {
        this(attrs);
    }

    /**
     * Kind 7; the target is a platform AudioAttributes built from the given content type, flags
     * and usage.
     */
    public ProxyAdapter(AudioAttrs attrs)
    {
        this.type = 7;
        AudioAttributes.Builder builder =
                new AudioAttributes.Builder().setContentType(attrs.contentType).setFlags(attrs.flags).setUsage(attrs.usage);
        // Capture policy and spatialization are set only on SDK levels that support them; older
        // devices skip those settings.
        if (Platform.sdkInt >= 29) {
            Api29.apply(builder, attrs.capturePolicy);
        }
        if (Platform.sdkInt >= 32) {
            Api32.apply(builder, attrs.spatialization);
        }
        this.target = builder.build();
    }

    /**
     * Kind 8, which is the branch that onAudioSinkError and updateState take for this renderer.
     */
    public ProxyAdapter(com.google.android.exoplayer2.ext.ffmpeg.b_2 renderer)
    {
        this(8, renderer);
    }

    /**
     * Kind 15; the period is what onContinueLoadingRequested and finishPreparation cast back.
     */
    public ProxyAdapter(StreamPeriod period)
    {
        this(15, period);
    }

    /**
     * Kind 9, which takes the default branch of onAudioSinkError and updateState.
     */
    public ProxyAdapter(CodecAudioRenderer renderer)
    {
        this(9, renderer);
    }

    /**
     * Kind 12 with the chunk source as its target.
     */
    public ProxyAdapter(ChunkSource source)
    {
        this(12, source);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes up unchanged, and the
        // declared return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
