/*
 * startClingService clears DeviceManager's list, then a new thread sends one M-SEARCH and reads
 * the LOCATION header of each answer. read fetches that description, resolves the AVTransport and
 * RenderingControl control URLs and hands a complete ClingDevice to DeviceManager on the main
 * thread. The cast item is only stored here for other code to fetch.
 */
package com.calralix.gztvvideo.castScreen.manager;

import com.calralix.gztvvideo.castScreen.entity.ClingDevice;
import com.calralix.gztvvideo.castScreen.entity.RemoteItem;
import com.calralix.gztvvideo.constant.Constant;

import static com.calralix.gztvvideo.castScreen.manager.ControlManager.tag;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Searches for DLNA renderers and keeps the item to cast.
public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();
    /**
     * Takes the LOCATION header value from any line of an answer, ignoring case, up to the first
     * whitespace.
     */
    private static final Pattern LOCATION = Pattern.compile("(?im)^LOCATION:\\s*(\\S+)");
    private RemoteItem remoteItem;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empties the device list and sends an SSDP M-SEARCH to Constant's cast-search address; each
     * answer's description is read and its renderer added, until none comes for 3 s.
     */
    public void startClingService() {
        // clear runs on the calling thread and DeviceManager is used on the main thread only, so
        // this method must be called from the main thread.
        DeviceManager.getInstance().clear();
        String host = Constant.CAST_SEARCH_HOST;
        int port = Constant.CAST_SEARCH_PORT;
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                byte[] search = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port
                        + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n").getBytes("UTF-8");
                socket.send(new DatagramPacket(search, search.length, InetAddress.getByName(host), port));
                // The 3 s timeout applies to each receive, so the search goes on while answers
                // keep arriving less than 3 s apart; the SocketTimeoutException, an IOException,
                // ends the loop and closes the socket.
                socket.setSoTimeout(3000);
                byte[] buf = new byte[2048];
                while (true) {
                    DatagramPacket answer = new DatagramPacket(buf, buf.length);
                    // buf is reused for every answer; getLength bounds the text to this answer's
                    // bytes, and an answer longer than 2048 bytes is cut.
                    socket.receive(answer);
                    Matcher m = LOCATION.matcher(new String(buf, 0, answer.getLength(), "UTF-8"));
                    if (m.find()) {
                        // read runs on this thread, so a slow description fetch delays the next
                        // receive, though that time does not count toward the timeout.
                        read(m.group(1));
                    }
                }
            } catch (IOException e) {
                // time is up
            }
        }).start();
    }

    // Reads friendlyName and the AVTransport and RenderingControl control URLs.
    private static void read(String location) {
        try {
            String xml = ControlManager.http(location, null, null);
            String avt = null, rc = null;
            // Each chunk after a <service> tag holds one service; tag takes the first serviceType
            // and controlURL found in the chunk.
            for (String service : xml.split("<service>")) {
                String type = tag(service, "serviceType"), control = tag(service, "controlURL");
                if (control != null) {
                    // Relative control URLs are resolved against the description URL, e.g.
                    // /ctl/avt under .../dev/desc.xml keeps the scheme, host and port and replaces
                    // the path with /ctl/avt.
                    String url = new URL(new URL(location), control).toString();
                    if (type.endsWith(":AVTransport:1")) {
                        avt = url;
                    } else if (type.endsWith(":RenderingControl:1")) {
                        rc = url;
                    }
                }
            }
            // A renderer lacking either service is skipped; the add is posted to the main thread
            // because DeviceManager is used only there.
            if (avt != null && rc != null) {
                ClingDevice device = new ClingDevice(tag(xml, "friendlyName"), avt, rc);
                ControlManager.onMain(() -> DeviceManager.getInstance().add(device));
            }
        } catch (IOException e) {
            // not a device we can use
        }
    }

    public void setRemoteItem(RemoteItem item) {
        remoteItem = item;
    }

    public RemoteItem getRemoteItem() {
        return remoteItem;
    }

    // No local media is served for casting.
    public RemoteItem getLocalItem() {
        return null;
    }
}
