/*
 * Sends UPnP SOAP commands to the renderer DeviceManager holds as current and polls its state.
 * Commands and the poll run in order on one scheduled background thread, so a command and a poll
 * tick never overlap. Command results return through ControlCallback on the main thread, and poll
 * results go out as ControlEvent. soap builds the envelope, http sends it with OkHttp, tag pulls
 * one value out of the reply, and esc escapes text for XML; http, tag and onMain are shared with
 * ClingManager.
 */
package com.calralix.gztvvideo.castScreen.manager;

import android.os.Handler;
import android.os.Looper;

import com.calralix.gztvvideo.castScreen.callback.ControlCallback;
import com.calralix.gztvvideo.castScreen.entity.AVTransportInfo;
import com.calralix.gztvvideo.castScreen.entity.ClingDevice;
import com.calralix.gztvvideo.castScreen.entity.RemoteItem;
import com.calralix.gztvvideo.castScreen.entity.RenderingControlInfo;
import com.calralix.gztvvideo.castScreen.event.ControlEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Drives the current device by SOAP on one background thread; callbacks run on the main thread.
 */
public class ControlManager {
    private static final ControlManager INSTANCE = new ControlManager();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * state and mute are only stored through setState and setMute; nothing here updates them from
     * the device's replies.
     */
    private CastState state = CastState.STOPED;
    private boolean mute;
    /**
     * The running poll, kept so a later initScreenCastCallback can cancel it.
     */
    private ScheduledFuture<?> poll;

    public enum CastState {
        TRANSITIONING, PLAYING, PAUSED, STOPED
    }

    /**
     * Lets a command throw IOException so that run can turn it into onError.
     */
    interface Action {
        void run(ClingDevice device) throws IOException;
    }

    public static ControlManager getInstance() {
        return INSTANCE;
    }

    public CastState getState() {
        return state;
    }

    public void setState(CastState state) {
        this.state = state;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * SetAVTransportURI with the item's URL and title (DIDL-Lite), then Play.
     */
    public void newPlayCast(RemoteItem item, ControlCallback callback) {
        // Title and URL are escaped inside the DIDL, then the whole DIDL is escaped again as
        // CurrentURIMetaData text: a URL a?x=1&y=2 reads a?x=1&amp;y=2 in the DIDL and
        // a?x=1&amp;amp;y=2 in the envelope, which the TV unescapes once back to the DIDL.
        String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
                + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\" restricted=\"1\"><dc:title>" + esc(item.title)
                + "</dc:title><upnp:class>object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:video/mp4:*\">" + esc(item.url) + "</res></item></DIDL-Lite>";
        // Play is sent only after SetAVTransportURI returns; if that call fails, its IOException
        // skips Play and reaches onError.
        run(callback, device -> {
            soap(device.avTransportUrl, "AVTransport", "SetAVTransportURI", "<CurrentURI>" + esc(item.url) + "</CurrentURI><CurrentURIMetaData>" + esc(didl) + "</CurrentURIMetaData>");
            soap(device.avTransportUrl, "AVTransport", "Play", "<Speed>1</Speed>");
        });
    }

    public void playCast(ControlCallback callback) {
        run(callback, device -> soap(device.avTransportUrl, "AVTransport", "Play", "<Speed>1</Speed>"));
    }

    public void pauseCast(ControlCallback callback) {
        run(callback, device -> soap(device.avTransportUrl, "AVTransport", "Pause", ""));
    }

    /**
     * Posts the device's transport state, volume and mute as ControlEvent each second, until it no
     * longer answers. A new call replaces the old poll.
     */
    public void initScreenCastCallback() {
        // The device is read once, so the poll keeps querying it even if another device is chosen
        // later; a new call picks up the new one.
        ClingDevice device = DeviceManager.getInstance().getCurrClingDevice();
        if (poll != null) {
            // cancel(false) lets a tick already running finish but stops all later ones.
            poll.cancel(false);
        }
        // With a fixed delay the next tick starts 1 s after the previous one ends, so three slow
        // replies stretch the period; the initial delay of 0 runs the first tick at once.
        poll = executor.scheduleWithFixedDelay(() -> {
            try {
                String avt = tag(soap(device.avTransportUrl, "AVTransport", "GetTransportInfo", ""), "CurrentTransportState");
                String volume = tag(soap(device.renderingControlUrl, "RenderingControl", "GetVolume", "<Channel>Master</Channel>"), "CurrentVolume");
                // Only the text 1 counts as muted; any other value, null included, counts as not
                // muted.
                String muted = tag(soap(device.renderingControlUrl, "RenderingControl", "GetMute", "<Channel>Master</Channel>"), "CurrentMute");
                // Posted from the executor thread, so subscribers in EventBus's default posting
                // mode run there, not on the main thread.
                EventBus.getDefault().post(new ControlEvent(new AVTransportInfo(avt),
                        new RenderingControlInfo("1".equals(muted), Integer.parseInt(volume))));
            } catch (IOException e) {
                // An exception from a scheduled task stops all its later runs, so throwing here
                // ends the poll once the device stops answering; a missing or non-numeric
                // CurrentVolume ends it the same way through parseInt.
                throw new IllegalStateException(e);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    private void run(ControlCallback callback, Action action) {
        // The device is read when the command is queued, not when it runs, so a device chosen in
        // between does not redirect it.
        ClingDevice device = DeviceManager.getInstance().getCurrClingDevice();
        executor.execute(() -> {
            try {
                action.run(device);
                onMain(callback::onSuccess);
            } catch (IOException e) {
                // The error code is always -1, with the IOException's message as the text.
                onMain(() -> callback.onError(-1, e.getMessage()));
            }
        });
    }

    private static String soap(String url, String service, String action, String args) throws IOException {
        // AVTransport becomes urn:schemas-upnp-org:service:AVTransport:1, used as both the
        // SOAPACTION prefix and the u: namespace.
        service = "urn:schemas-upnp-org:service:" + service + ":1";
        // Every action gets InstanceID 0 first, then args; e.g. Pause yields SOAPACTION
        // "urn:schemas-upnp-org:service:AVTransport:1#Pause" and a body holding only
        // <InstanceID>0</InstanceID>.
        return http(url, "\"" + service + "#" + action + "\"", "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:"
                + action + " xmlns:u=\"" + service + "\"><InstanceID>0</InstanceID>" + args + "</u:" + action + "></s:Body></s:Envelope>");
    }

    // GET when body is null, else a SOAP POST.
    static String http(String url, String soapAction, String body) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.header("SOAPACTION", soapAction).post(RequestBody.create(MediaType.parse("text/xml; charset=\"utf-8\""), body));
        }
        // try-with-resources closes the response and its body on every path, the thrown one
        // included.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            // The body is read before the status check so that a fault's errorCode can go into the
            // message, e.g. <errorCode>701</errorCode> gives UPnP error 701; with no errorCode the
            // message ends in null.
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("UPnP error " + tag(text, "errorCode"));
            }
            return text;
        }
    }

    static String tag(String xml, String name) {
        // Allows an optional namespace prefix and takes everything up to the first closing tag of
        // any name, across lines: <u:CurrentVolume>12</u:CurrentVolume> gives 12, while an element
        // with children is cut at its first inner closing tag. Returns the first match or null,
        // and name goes into the regex unquoted.
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + ">(.*?)</", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static void onMain(Runnable runnable) {
        // Each call makes a Handler on the main looper, so it can be called from any thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String esc(String s) {
        // & is replaced first so the entities added after it are not escaped again; a<b&c becomes
        // a&lt;b&amp;c.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
