package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for a DLNA TV (UPnP MediaRenderer), which can't be had here. It answers SSDP M-SEARCH
 * on its UDP address, serves its description and keeps the AVTransport state (STOPPED / PLAYING /
 * PAUSED_PLAYBACK) and URI and the RenderingControl volume and mute that SOAP actions set and read.
 */
public class TvStandIn {
    private static final String DEVICE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    public volatile String state = "STOPPED", uri = "";
    public volatile int volume = 20;
    public volatile boolean mute;
    private final String host;
    private final DatagramSocket udp;
    private final HttpServer http;

    public TvStandIn(String host, int ssdpPort) throws IOException {
        this.host = host;
        udp = new DatagramSocket(new InetSocketAddress(host, ssdpPort));
        http = HttpServer.create(new InetSocketAddress(host, 0), 0);
        http.createContext("/description.xml", ex -> send(ex, 200, description()));
        http.createContext("/control/", this::control);
        http.start();
        new Thread(this::answerSearches).start();
    }

    public int ssdpPort() {
        return udp.getLocalPort();
    }

    public void stop() {
        udp.close();
        http.stop(0);
    }

    // Answers an M-SEARCH for ssdp:all or its device type.
    private void answerSearches() {
        byte[] buf = new byte[2048];
        try {
            while (true) {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                udp.receive(packet);
                String msg = new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8);
                Matcher st = Pattern.compile("(?im)^ST:\\s*(ssdp:all|" + DEVICE + ")\\s*$").matcher(msg);
                if (msg.startsWith("M-SEARCH") && st.find()) {
                    // A real UPnP device also puts CACHE-CONTROL, EXT, USN and SERVER headers in
                    // its M-SEARCH answer; this one sends only LOCATION and ST.
                    byte[] answer = ("HTTP/1.1 200 OK\r\nLOCATION: http://" + host + ":" + http.getAddress().getPort()
                            + "/description.xml\r\nST: " + st.group(1) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            }
        } catch (IOException e) {
            // stopped
        }
    }

    private String description() {
        String services = "";
        for (String s : new String[]{"AVTransport", "RenderingControl"}) {
            services += "<service><serviceType>urn:schemas-upnp-org:service:" + s + ":1</serviceType><controlURL>/control/" + s + "</controlURL></service>";
        }
        // A real description must also hold specVersion, a UDN and each service's serviceId,
        // SCPDURL and eventSubURL, and a MediaRenderer needs a ConnectionManager service; none are
        // here.
        return "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><deviceType>" + DEVICE + "</deviceType><friendlyName>Stand-in TV</friendlyName><serviceList>" + services + "</serviceList></device></root>";
    }

    // SOAPACTION is "service#Action"; an unknown action is UPnP error 401.
    private void control(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPACTION")).replace("\"", "").split("#");
        String out = "";
        switch (action[action.length - 1]) {
            case "SetAVTransportURI":
                Matcher m = Pattern.compile("<CurrentURI>(.*?)</", Pattern.DOTALL).matcher(body);
                uri = (m.find() ? m.group(1) : "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
                state = "STOPPED";
                break;
            case "Play":
                state = "PLAYING";
                break;
            case "Pause":
                state = "PAUSED_PLAYBACK";
                break;
            case "GetTransportInfo":
                out = "<CurrentTransportState>" + state + "</CurrentTransportState>";
                break;
            case "GetVolume":
                out = "<CurrentVolume>" + volume + "</CurrentVolume>";
                break;
            case "GetMute":
                out = "<CurrentMute>" + (mute ? 1 : 0) + "</CurrentMute>";
                break;
            // Actions a real renderer must answer, such as Stop, Seek and GetPositionInfo, get the
            // 401 fault here.
            default:
                out = null;
        }
        // A real UPnP fault also carries faultcode s:Client and faultstring UPnPError, which this
        // one leaves out.
        send(ex, out != null ? 200 : 500, "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + (out != null
                ? "<u:" + action[1] + "Response xmlns:u=\"" + action[0] + "\">" + out + "</u:" + action[1] + "Response>"
                : "<s:Fault><detail><UPnPError><errorCode>401</errorCode></UPnPError></detail></s:Fault>")
                + "</s:Body></s:Envelope>");
    }

    private static void send(HttpExchange ex, int status, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Arg: [ssdpPort]; the default is Constant's cast-search address.
    public static void main(String[] args) throws IOException {
        TvStandIn tv = new TvStandIn("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 11900);
        System.out.println("Stand-in TV answering M-SEARCH on 127.0.0.1:" + tv.ssdpPort());
    }
}
