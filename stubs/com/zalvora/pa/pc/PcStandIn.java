// Stand-in for the presentation PC's program: serves the app's calls on port 9200 and calls the phone back on its port.
package com.zalvora.pa.pc;

import com.zalvora.pa.rpc.CastMode;
import com.zalvora.pa.rpc.Controller;
import com.zalvora.pa.rpc.FileInfo;
import com.zalvora.pa.rpc.PaService;
import com.zalvora.pa.rpc.Point2;
import com.zalvora.pa.rpc.PointerMode;
import com.zalvora.pa.rpc.ServerStatus;
import com.zalvora.pa.rpc.ServiceException;
import com.zalvora.pa.rpc.WppAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Supplier;

import org.apache.a.b.e;
import org.apache.a.b.g;
import org.apache.a.h;
import org.apache.a.i;

/**
 * Settings (system properties): pc.address (the address put in the QR text, default 127.0.0.1,
 * or the first argument), pc.token (the password the phone must register with, default random),
 * pc.ssid and pc.key (the Wi-Fi network the phone is asked to join, default the host name and a
 * random key), pc.name (default the host name), pc.uploads (folder for uploaded pictures, default
 * target/pc-uploads), ppt.slides (slides of a presentation open at start, default none).
 * Typed commands: disconnect, wppquit, picturequit, screencastquit, ppt N (N = 0 closes it).
 */
public class PcStandIn implements i {
    public static final int PORT = 9200;
    private static final List<String> CALLS = Arrays.asList("Ping", "RegisterController", "DeregisterController",
            "SpotlightPinch", "SelectPicture", "SwitchPictureCastMode", "SpotlightPan", "SetPen", "AddPointList", "Trace",
            "FileUpload", "Transform", "SwitchCastMode", "ClosePictureCast", "Undo", "EndLine", "SpotlightEnd", "TraceEnd",
            "HasWPP", "ShowWPP", "ControlWPP", "ShowScreenCast", "CloseScreenCast");
    private static final Map<String, Supplier<?>> STRUCTS = new HashMap<>();

    static {
        STRUCTS.put("RegisterController", Controller::new);
        STRUCTS.put("DeregisterController", Controller::new);
        STRUCTS.put("FileUpload", FileInfo::new);
        for (String name : new String[] {"SpotlightPan", "AddPointList", "Trace", "Transform"}) {
            STRUCTS.put(name, Point2::new);
        }
    }

    private final int port;
    private final String address = System.getProperty("pc.address", "127.0.0.1");
    private final String token = System.getProperty("pc.token", UUID.randomUUID().toString());
    private final String hostname = System.getProperty("pc.name", localName());
    private final String ssid = System.getProperty("pc.ssid", hostname);
    private final String key = System.getProperty("pc.key", String.format("%08d", new SecureRandom().nextInt(100000000)));
    private final File uploads = new File(System.getProperty("pc.uploads", "target/pc-uploads")).getAbsoluteFile();
    private final List<String> printed = Collections.synchronizedList(new ArrayList<>());
    private org.apache.a.d.d server;

    // What the PC keeps.
    private final Map<String, Controller> controllers = new LinkedHashMap<>();
    private final Map<Integer, File> pictures = new TreeMap<>();
    private CastMode castMode = CastMode.NoneCast;
    private PointerMode pointerMode;
    private String pen;
    private int strokes;
    private int slides = Integer.getInteger("ppt.slides", 0);
    private int slide;

    public PcStandIn(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("pc.address", args[0]);
        }
        PcStandIn pc = new PcStandIn(PORT);
        pc.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            pc.command(line);
        }
    }

    public String qrText() {
        String json = "[" + quote(address) + "," + quote(token) + "," + quote(ssid) + "," + quote(key) + "," + quote(hostname) + "]";
        return "http://" + address + ":" + port + "/?token=" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    public List<String> printed() {
        return new ArrayList<>(printed);
    }

    /** Whether a line printed so far holds the text. */
    public boolean printed(String text) {
        return printed().stream().anyMatch(line -> line.contains(text));
    }

    public void start() throws h {
        server = new org.apache.a.d.d(new org.apache.a.d.d.a(new org.apache.a.e.c(port)).a(this));
        new Thread(server::a, "pc-stand-in").start();
        print("PC stand-in " + hostname + " on port " + port + ", uploads go to " + uploads);
        print("Wi-Fi " + ssid + " key " + key + ", password " + token + (slides > 0 ? ", presentation of " + slides + " slides open" : ""));
        print("Scan: " + qrText());
    }

    public void stop() {
        server.b();
    }

    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "disconnect": callBack("Disconnect"); break;
            case "wppquit": callBack("WPPQuit"); break;
            case "picturequit": callBack("PictureCastQuit"); break;
            case "screencastquit": callBack("ScreenCastQuit"); break;
            case "": break;
            default:
                if (words[0].equals("ppt") && words.length == 2 && words[1].matches("\\d+")) {
                    synchronized (this) {
                        slides = Integer.parseInt(words[1]);
                        slide = 0;
                    }
                    print(slides > 0 ? "presentation of " + slides + " slides open" : "presentation closed");
                } else {
                    print("commands: disconnect, wppquit, picturequit, screencastquit, ppt N");
                }
        }
    }

    // Calls each registered controller back on its address and port, with its token.
    private void callBack(String name) {
        List<Controller> targets;
        synchronized (this) {
            targets = new ArrayList<>(controllers.values());
        }
        if (targets.isEmpty()) {
            print(name + " -> no controller registered");
        }
        for (Controller c : targets) {
            String line = name + " token=" + c.token + " to " + c.name + " at " + c.ip + ":" + c.port;
            org.apache.a.e.e socket = new org.apache.a.e.e(c.ip, c.port, 5000);
            try {
                socket.b();
                PaService.call(new org.apache.a.b.a(socket), 1, name, null, c.token, 0);
                print(line + " -> done");
            } catch (h x) {
                print(line + " -> failed: " + x.getMessage());
            } finally {
                socket.close();
            }
        }
        synchronized (this) {
            switch (name) {
                case "Disconnect": controllers.clear(); castMode = CastMode.NoneCast; slide = 0; break;
                case "WPPQuit": slide = 0; break;
                default: castMode = CastMode.NoneCast;
            }
        }
    }

    @Override
    public void a(g in, g out) throws h {
        e msg = in.f();
        Supplier<?>[] structs = new Supplier<?>[5];
        Arrays.fill(structs, STRUCTS.get(msg.a));
        Object[] args = PaService.readStruct(in, structs);
        in.g();
        Object[] result;
        byte type = 2;
        if (!CALLS.contains(msg.a)) {
            print(msg.a + " -> unknown call");
            type = 3;
            result = new Object[] {null, "Invalid method name: '" + msg.a + "'", 1};
        } else try {
            result = new Object[] {handle(msg.a, args), null};
        } catch (ServiceException x) {
            result = new Object[] {null, x};
        }
        out.a(new e(msg.a, type, msg.c));
        PaService.writeStruct(out, msg.a + "_result", 0, result);
        out.a();
        out.B().c();
    }

    // Acts on one call, prints it with its arguments and what came of it, and returns its value.
    private synchronized Object handle(String name, Object[] args) throws ServiceException {
        String call = name;
        if (!name.equals("Ping") && !name.equals("RegisterController")) {
            call += " id=" + args[1];
            if (!controllers.containsKey(args[1])) {
                throw refuse(call, 2, "unknown connection id", String.valueOf(args[1]));
            }
        }
        switch (name) {
            case "Ping": {
                ServerStatus status = new ServerStatus();
                status.name = hostname;
                status.ip = address;
                status.port = port;
                status.setPortIsSet(true);
                print(call + " -> " + status);
                return status;
            }
            case "RegisterController": {
                Controller c = (Controller) args[2];
                call += " password=" + args[1] + " name=" + c.name + " ip=" + c.ip + " port=" + c.port + " token=" + c.token + " schema=" + c.schema;
                if (!token.equals(args[1])) {
                    throw refuse(call, 1, "wrong password", "the password is the token of the QR code");
                }
                String id = UUID.randomUUID().toString();
                controllers.put(id, c);
                print(call + " -> id=" + id);
                return id;
            }
            case "DeregisterController":
                controllers.remove(args[1]);
                print(call + " name=" + ((Controller) args[2]).name + " -> " + controllers.size() + " controllers left");
                return null;
            case "SwitchCastMode":
                castMode = CastMode.findByValue((Integer) args[2]);
                print(call + " mode=" + castMode);
                return null;
            case "SwitchPictureCastMode":
                pointerMode = PointerMode.findByValue((Integer) args[2]);
                print(call + " mode=" + pointerMode);
                return null;
            case "FileUpload":
                return save(call, (FileInfo) args[2]);
            case "SelectPicture": {
                File picture = pictures.get((Integer) args[2]);
                print(call + " index=" + args[2] + " range=" + args[3] + " -> " + (picture == null ? "no such picture" : picture.getName()));
                return null;
            }
            case "ClosePictureCast":
                castMode = CastMode.NoneCast;
                pictures.clear();
                print(call + " -> picture cast closed");
                return null;
            case "Transform":
                print(call + " rotation=" + args[2] + " factor=" + args[3] + " clip=" + point((Point2) args[4]));
                return null;
            case "SetPen":
                pen = (String) args[2];
                print(call + " color=" + pen);
                return null;
            case "AddPointList":
                print(call + " points=" + points((List<?>) args[2], null));
                return null;
            case "EndLine":
                print(call + " -> strokes=" + ++strokes);
                return null;
            case "Undo":
                strokes = Math.max(strokes - 1, 0);
                print(call + " -> strokes=" + strokes);
                return null;
            case "SpotlightPan":
                print(call + " point=" + point((Point2) args[2]));
                return null;
            case "SpotlightPinch":
                print(call + " factor=" + args[2]);
                return null;
            case "Trace":
                print(call + " points=" + points((List<?>) args[2], (List<?>) args[3]));
                return null;
            case "SpotlightEnd":
            case "TraceEnd":
                print(call + " -> pointer mode " + pointerMode);
                return null;
            case "HasWPP":
                print(call + " -> " + (slides > 0) + (slides > 0 ? " (" + slides + " slides)" : ""));
                return slides > 0;
            case "ShowWPP":
            case "ControlWPP":
                return slides(call, name.equals("ShowWPP") ? WppAction.WPPShow : WppAction.fromValue((Integer) args[2]));
            case "ShowScreenCast":
                print(call + " -> showing rtmp://" + address + ":1935/live");
                return null;
            default: // CloseScreenCast
                castMode = CastMode.NoneCast;
                print(call + " -> screen cast closed");
                return null;
        }
    }

    private Object slides(String call, WppAction action) throws ServiceException {
        call += call.startsWith("ControlWPP") ? " action=" + action : "";
        if (slides == 0) {
            throw refuse(call, 3, "no presentation open", "open one on the PC first");
        }
        switch (action) {
            case WPPShow: slide = 1; break;
            case WPPShowCurrent: slide = Math.max(slide, 1); break;
            case WPPNext: slide = Math.min(slide + 1, slides); break;
            case WPPPrev: slide = Math.max(slide - 1, 1); break;
            default: slide = 0;
        }
        print(call + " -> " + (slide == 0 ? "slide show ended" : "slide " + slide + " of " + slides));
        return null;
    }

    private Object save(String call, FileInfo file) throws ServiceException {
        byte[] bytes = new byte[file.data.remaining()];
        file.data.duplicate().get(bytes);
        call += " name=" + file.name + " file=" + (file.fileIndex + 1) + "/" + file.fileCount
                + " slice=" + (file.sliceIndex + 1) + "/" + file.sliceCount + " bytes=" + bytes.length;
        File saved = new File(uploads, new File(file.name).getName());
        uploads.mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved, file.sliceIndex > 0)) {
            out.write(bytes);
        } catch (IOException x) {
            throw refuse(call, 4, "cannot save the file", x.toString());
        }
        pictures.put(file.fileIndex, saved);
        print(call + " -> saved " + saved);
        return null;
    }

    private ServiceException refuse(String call, int code, String error, String description) {
        print(call + " -> refused: " + error);
        ServiceException x = new ServiceException();
        x.code = code;
        x.setCodeIsSet(true);
        x.errorString = error;
        x.description = description;
        return x;
    }

    private static String point(Point2 p) {
        return "(" + p.x + "," + p.y + " " + p.width + "x" + p.height + ")";
    }

    private static String points(List<?> points, List<?> times) {
        StringBuilder sb = new StringBuilder(points.size() + " [");
        for (int n = 0; n < points.size(); n++) {
            sb.append(n == 0 ? "" : " ").append(point((Point2) points.get(n))).append(times == null ? "" : "@" + times.get(n));
        }
        return sb.append("]").toString();
    }

    private void print(String line) {
        System.out.println(line);
        printed.add(line);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String localName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (IOException x) {
            return "pc";
        }
    }
}
