/*
 * Stand-in for the game's server (the real one can't be had here). One plain server on
 * okhttp's mockwebserver, listening on 127.0.0.1:443 with a certificate that okhttp-tls makes
 * for the host names the app uses (stubs/server/hosts maps them to 127.0.0.1):
 *   POST /api/v2/<path>     signed JSON bodies, answered by Api from GameState
 *   GET  /ssl/ssl.cert.csv  the pinning list: this server's certificate fingerprint, one line a host
 *   PUT/POST https://<bucket>-<appid>.cos.<region>.myqcloud.com/<key> (the names that
 *                           tencent/upload.sign.qcloud hands out): COS uploads, kept in memory
 *                           and served back by GET
 *   GET  /ws/room/<id>      upgraded to the room websocket (RoomSocket)
 *   GET  /video/<name>      an egg machine's video: placeholder bytes
 * Tests start it in-process with StandInServer.start(); the start command runs main().
 */
package com.drabenix.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class StandInServer {

    private static StandInServer running;

    private final MockWebServer server = new MockWebServer();
    private final GameState state;
    private final Api api;
    private final HeldCertificate root;
    private final HeldCertificate leaf;
    private final List<String> hostNames = new ArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private StandInServer(GameState state) {
        this.state = state;
        this.api = new Api(state);
        root = new HeldCertificate.Builder()
                .certificateAuthority(0)
                .commonName("stand-in root")
                .build();
        HeldCertificate.Builder leafBuilder = new HeldCertificate.Builder()
                .commonName("api.server.example")
                .signedBy(root);
        hostNames.addAll(readHostNames());
        for (String host : hostNames) {
            leafBuilder.addSubjectAlternativeName(host);
        }
        leaf = leafBuilder.build();
    }

    /** Starts the one server of this JVM (port 443 can be bound once), or returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer s = new StandInServer(GameState.load());
            s.listen();
            running = s;
        }
        return running;
    }

    public static synchronized StandInServer get() {
        return running;
    }

    private void listen() throws IOException {
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
                .heldCertificate(leaf, root.certificate())
                .build();
        server.useHttps(RoomSocket.noting(serverCerts.sslSocketFactory()), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 443);
    }

    public void shutdown() throws IOException {
        synchronized (StandInServer.class) {
            server.shutdown();
            running = null;
        }
    }

    public GameState state() {
        return state;
    }

    /** The root certificate, as a device that trusts this server holds it. */
    public X509Certificate rootCertificate() {
        return root.certificate();
    }

    /**
     * Puts this server's root into a trust store file and names it as the JVM's default trust
     * store (javax.net.ssl.trustStore): the device's own trust, which plain clients (FileUtil's
     * download of the pinning list) use. The pinned clients still check the fingerprint list.
     */
    public File installAsDeviceTrust() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setCertificateEntry("stand-in-root", root.certificate());
        File file = File.createTempFile("standin-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            ks.store(out, "standin".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return file;
    }

    /** SHA-1 of the certificate, as PinnedSocketFactory writes it (BigInteger hex, upper case). */
    public static String fingerprint(X509Certificate cert) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(cert.getEncoded());
            return new BigInteger(1, digest).toString(16).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The pinning list: "fingerprint,host" lines for this server's certificate. */
    public String certificateList() {
        String fp = fingerprint(leaf.certificate());
        StringBuilder sb = new StringBuilder();
        for (String host : hostNames) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(fp).append(',').append(host);
        }
        return sb.toString();
    }

    private MockResponse answer(RecordedRequest request) throws Exception {
        String host = request.getHeader("Host");
        host = host == null ? "" : host.replaceAll(":\\d+$", "");
        String path = request.getRequestUrl().encodedPath();
        String method = request.getMethod();

        if (host.contains(".cos.")) {
            return cos(method, path, request);
        }
        if ("GET".equals(method) && path.endsWith("/ssl/ssl.cert.csv")) {
            return text(200, certificateList());
        }
        if (path.startsWith("/ws/room/")) {
            String roomId = URLDecoder.decode(path.substring("/ws/room/".length()), "UTF-8");
            JsonObject room = state.room(roomId);
            if (room == null) {
                return text(404, "no room " + roomId);
            }
            return new MockResponse().withWebSocketUpgrade(RoomSocket.forRoom(state, room));
        }
        if ("POST".equals(method) && path.startsWith("/api/v2/")) {
            String endpoint = path.substring("/api/v2/".length());
            String body = request.getBody().readUtf8();
            JsonObject input = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject query = new JsonObject();
            for (String name : request.getRequestUrl().queryParameterNames()) {
                query.addProperty(name, request.getRequestUrl().queryParameter(name));
            }
            JsonObject out = api.call(endpoint, input, query);
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(out.toString());
        }
        if (("GET".equals(method) || "HEAD".equals(method)) && path.startsWith("/apk/")) {
            // the update package that version/info's updateUrl names: a placeholder, no build of the app is here
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody("stand-in update package " + path);
        }
        if ("GET".equals(method) && path.startsWith("/video/")) {
            // a machine's video (its videourl; the players are stand-ins): placeholder bytes, whose md5 data.json gives
            return new MockResponse().setHeader("Content-Type", "video/mp4").setBody("stand-in machine video " + path);
        }
        if ("GET".equals(method) && (path.startsWith("/qr/") || path.startsWith("/machines/"))) {
            // the QR codes the preset names (app download, service account) and the egg machines'
            // pictures (the room draws its front picture over the video): one placeholder picture
            try (java.io.InputStream in = StandInServer.class.getResourceAsStream("/standin/qrcode.png")) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().readFrom(in));
            }
        }
        if ("GET".equals(method) && uploads.containsKey(path)) {
            return new MockResponse().setBody(new Buffer().write(uploads.get(path)));
        }
        return text(404, "not found: " + method + " " + path);
    }

    /** COS: PUT or POST stores the object under its path; GET serves it back. */
    private MockResponse cos(String method, String path, RecordedRequest request) {
        if ("PUT".equals(method) || "POST".equals(method)) {
            byte[] data = request.getBody().readByteArray();
            uploads.put(path, data);
            state.noteUpload(path, data.length);
            return new MockResponse().setResponseCode(200)
                    .setHeader("ETag", "\"" + GameState.md5(new String(data, StandardCharsets.ISO_8859_1)) + "\"");
        }
        byte[] data = uploads.get(path);
        if (data == null) {
            return text(404, "NoSuchKey");
        }
        return new MockResponse().setBody(new Buffer().write(data));
    }

    /**
     * The billing stand-in's one way to a paid trade, for a test's own call: marks the trade paid
     * and credits what it bought (coins, tickets, a prize order's fee, the voucher used).
     */
    public boolean payTrade(String tradeId) {
        synchronized (state) {
            JsonObject trade = state.find("trades", tradeId);
            if (trade == null || trade.get("status").getAsInt() != 0) {
                return false;
            }
            JsonObject user = state.find("users", GameState.str(trade, "user"));
            trade.addProperty("status", 3);
            trade.addProperty("transaction_id", "TX" + trade.get("trade_no").getAsString());
            state.addCoins(user, trade.get("coins").getAsLong());
            if (trade.has("tickets")) {
                // the egg machine tickets (银票) a product buys
                user.addProperty("tickets", (user.has("tickets") ? user.get("tickets").getAsLong() : 0) + trade.get("tickets").getAsLong());
            }
            long paid = user.has("paid_total") ? user.get("paid_total").getAsLong() : 0;
            user.addProperty("paid_total", paid + (long) trade.get("total_fee").getAsFloat());
            JsonObject order = state.find("orders", GameState.str(trade, "order"));
            if (order != null) {
                order.addProperty("paid", 1);
                // a paid order waits for delivery, as order/submit puts it
                PrizePaths.submit(user, order);
            }
            JsonObject card = state.find("rebate_cards", GameState.str(trade, "card"));
            if (card != null) {
                JsonObject uc = new JsonObject();
                uc.addProperty("user", GameState.str(user, "_id"));
                uc.addProperty("card", GameState.str(card, "_id"));
                uc.addProperty("count", card.get("bonus").getAsInt());
                uc.addProperty("renew_time", 0);
                uc.addProperty("rec_time", 0);
                uc.addProperty("expire_time", System.currentTimeMillis() + card.get("days").getAsLong() * 86400000L);
                state.insert("user_cards", uc);
            }
            JsonObject coupon = state.find("user_coupons", GameState.str(trade, "user_coupon"));
            if (coupon != null) {
                coupon.addProperty("status", 2);
            }
            MoneyPaths.bill(state, user, 4, trade.get("coins").getAsLong(), "充值");
            return true;
        }
    }

    /** The SMS code last sent to a number (what the phone would show). */
    public String smsCode(String mobile) {
        synchronized (state) {
            return state.vericodes.get(mobile);
        }
    }

    /** A fresh kept prize of a doll won in a room, for the user with this number (a test's own setup). */
    public String giveGrab(String mobile, String roomId, String dollId) {
        return givePrize(mobile, roomId, dollId, 0);
    }

    /** A fresh kept lipstick won in an H5 game (prize type 4), for the user with this number (a test's own setup). */
    public String giveLipstick(String mobile, String gameId, String dollId) {
        return givePrize(mobile, gameId, dollId, 4);
    }

    /** A fresh kept egg ball from a machine (prize type 1), for the user with this number (a test's own setup). */
    public String giveBall(String mobile, String machineId, String dollId) {
        return givePrize(mobile, machineId, dollId, 1);
    }

    /** A fresh doll won in a gacha (prize type 2), for the user with this number (a test's own setup). */
    public String giveGachaWin(String mobile, String gachaId, String dollId) {
        return givePrize(mobile, gachaId, dollId, 2);
    }

    private String givePrize(String mobile, String sourceId, String dollId, int type) {
        synchronized (state) {
            return GameState.str(PrizePaths.addGrab(state, state.userByMobile(mobile), sourceId, dollId, type), "_id");
        }
    }

    /** Moves a kept prize's deadline a day into the past, so it counts as expired (a test's own setup). */
    public void expirePrize(String prizeId) {
        synchronized (state) {
            state.find("grabs", prizeId).addProperty("dollExpiredAt", System.currentTimeMillis() - 86400000L);
        }
    }

    /** A usable voucher of a coupon that runs out after the given time, for the user with this number (a test's own setup). */
    public String giveCoupon(String mobile, String couponId, long millisLeft) {
        synchronized (state) {
            JsonObject user = state.userByMobile(mobile);
            return GameState.str(MoneyPaths.addCoupon(state, user, state.find("coupons", couponId), millisLeft), "_id");
        }
    }

    /** Sets a room's win rate in percent (a test's own setup) and answers the one it had. */
    public int setRoomRate(String roomId, int rate) {
        return setRoomValue(roomId, "rate", rate);
    }

    /**
     * Sets a number in a room's data, or takes it out with null (a test's own setup: "vip",
     * "grabtime"), and answers the one it had (null: none).
     */
    public Integer setRoomValue(String roomId, String key, Integer value) {
        synchronized (state) {
            JsonObject room = state.find("rooms", roomId);
            Integer before = room.has(key) ? room.get(key).getAsInt() : null;
            if (value == null) {
                room.remove(key);
            } else {
                room.addProperty(key, value);
            }
            return before;
        }
    }

    /** Sets the coins of the user with this number (a test's own setup) and answers the ones they had. */
    public long setCoins(String mobile, long coins) {
        synchronized (state) {
            JsonObject user = state.userByMobile(mobile);
            long before = state.coins(user);
            user.addProperty("coins", coins);
            return before;
        }
    }

    /** Sets the egg machine tickets (银票) of the user with this number (a test's own setup). */
    public void setTickets(String mobile, long tickets) {
        synchronized (state) {
            state.userByMobile(mobile).addProperty("tickets", tickets);
        }
    }

    /** Drops the room's websocket connections with a reset, as a lost network does (a test's own call). */
    public void dropRoomSockets(String roomId) {
        RoomSocket room = state.roomSockets.get(roomId);
        if (room != null) {
            room.drop();
        }
    }

    /** Ends the hold on a pusher room as its time running out does (a test's own call). */
    public void endRoomHold(String roomId) {
        RoomSocket room = state.roomSockets.get(roomId);
        if (room != null) {
            room.endHold();
        }
    }

    /** Breaks a pusher room down: maintenance, refunds of the rounds at play (a test's own call). */
    public void breakRoom(String roomId) {
        RoomSocket room = state.roomSockets.get(roomId);
        if (room != null) {
            room.breakDown();
        }
    }

    public byte[] upload(String path) {
        return uploads.get(path);
    }

    private static MockResponse text(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain; charset=utf-8").setBody(body);
    }

    /** Host names of stubs/server/hosts (the certificate names them all). */
    private static List<String> readHostNames() {
        List<String> names = new ArrayList<>();
        String file = System.getProperty("jdk.net.hosts.file", "stubs/server/hosts");
        String text;
        try {
            text = new String(java.nio.file.Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("hosts file " + file, e);
        }
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+");
            for (int i = 1; i < parts.length; i++) {
                if (!names.contains(parts[i])) {
                    names.add(parts[i]);
                }
            }
        }
        return names;
    }

    /** The start command's server: runs until the process ends. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("stand-in server on https://127.0.0.1:443 for " + s.hostNames);
        Thread.currentThread().join();
    }
}
