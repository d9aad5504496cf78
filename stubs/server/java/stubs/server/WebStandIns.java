/*
 * Stand-ins for the outside web hosts the app fetches from besides its SOAP service (none can be
 * reached here), answered from the made-up data set stubs/server/data/web-data.txt:
 * - drive.google.com/uc?export=view|download&id=<id> (MyConstant.LINK_VIEW, http, and LINK_DOWN,
 *   https): the file with that id, a PNG, WAV or HTML made here;
 * - images.search.yahoo.com/search/images...?p=<word> (https, jsoup): a results page whose
 *   img[data-src] links, one per image listed for the word, point at /th/<word>-<k>.png here;
 * - translate.yandex.net/api/v1.5/tr.json/translate?lang=en-<xx>&text=... (https): Yandex's JSON
 *   {"code":200,"lang":..,"text":[..]}, the text's words and phrases replaced from the word list
 *   (501 for a language the list lacks, as Yandex answers an unsupported direction);
 * - lichvannien.vietbao.vn/ and lichvansu.wap.vn/ (http, jsoup): the quote of the day (day of year
 *   modulo the number of quotes) in div.danh-ngon and div.danhngon;
 * - graph.facebook.com/<user id>/picture (http): the user's avatar;
 * - jisho.org/word/<word> (https, jsoup in GenerateInfoVocabulary): span.meaning-meaning.
 * Unknown ids and words get 404, unknown hosts 502. SoapStandInServer mounts this handler on "/" of
 * its http proxy port, and TlsTunnel on its https server.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WebStandIns implements HttpHandler {

    /** Data file, relative to the working directory (the project root); -Dstandin.webdata overrides it. */
    public static final String DATA = "stubs/server/data/web-data.txt";
    private static final String HTML = "text/html; charset=utf-8";

    private final Map<String, List<String[]>> rows = new HashMap<>();

    public WebStandIns() throws IOException {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.webdata", DATA)), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String[] cols = line.split("\t");
                rows.computeIfAbsent(cols[0], k -> new ArrayList<>()).add(cols);
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        // Proxy-style requests (plain http) carry the host in the URI, tunnelled https ones in Host.
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = uri.getPath();
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Object[] reply;
        try {
            switch (host) {
                case "drive.google.com": reply = path.equals("/uc") ? drive(q.get("id")) : null; break;
                case "images.search.yahoo.com": reply = imageSearch(path, q.get("p")); break;
                case "translate.yandex.net": reply = path.equals("/api/v1.5/tr.json/translate") ? translate(q) : null; break;
                case "lichvannien.vietbao.vn": reply = path.equals("/") ? quote("danh-ngon") : null; break;
                case "lichvansu.wap.vn": reply = path.equals("/") ? quote("danhngon") : null; break;
                case "graph.facebook.com": reply = avatar(path); break;
                case "jisho.org": reply = path.startsWith("/word/") ? meaning(path.substring(6)) : null; break;
                // Unlike a real proxy, hosts outside this switch are never fetched and are
                // answered 502 here.
                default: reply = new Object[]{502, "text/plain", "No stand-in for host " + host};
            }
        } catch (RuntimeException e) {
            reply = new Object[]{500, "text/plain", e.toString()};
        }
        if (reply == null) {
            reply = new Object[]{404, "text/plain", "Not found"};
        }
        byte[] body = reply[2] instanceof byte[] ? (byte[]) reply[2] : ((String) reply[2]).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (String) reply[1]);
        ex.sendResponseHeaders((Integer) reply[0], body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** "file" rows: prefix, count, type; the ids are prefix1..prefix<count>. */
    private Object[] drive(String id) throws IOException {
        for (String[] r : list("file")) {
            Matcher m = Pattern.compile(Pattern.quote(r[1]) + "(\\d+)").matcher(String.valueOf(id));
            if (m.matches() && Integer.parseInt(m.group(1)) >= 1 && Integer.parseInt(m.group(1)) <= Integer.parseInt(r[2])) {
                switch (r[3]) {
                    case "png": return new Object[]{200, "image/png", png(id, 10 + Integer.parseInt(m.group(1)), 10)};
                    // The id picks only the type. Every wav id gives the same 800 bytes of
                    // silence, and every png id gives a single-colour image 10 + k pixels wide.
                    case "wav": return new Object[]{200, "audio/wav", wav()};
                    default: return new Object[]{200, HTML, "<html><head><title>" + id + "</title></head><body>"
                            + "<p style=\"font-size:14.0pt\">Lesson document " + id + "</p></body></html>"};
                }
            }
        }
        return null;
    }

    /** "image" rows: word, count. The results page, or one result image /th/<word>-<k>.png. */
    private Object[] imageSearch(String path, String p) throws IOException {
        if (path.startsWith("/search/images")) {
            StringBuilder sb = new StringBuilder("<html><body><div id=\"results\"><ul id=\"sres\">");
            int count = imageCount(p);
            for (int k = 1; k <= count; k++) {
                String src = "https://images.search.yahoo.com/th/"
                        + URLEncoder.encode(p.trim().toLowerCase(Locale.ROOT), "UTF-8").replace("+", "%20") + "-" + k + ".png";
                sb.append("<li class=\"ld\"><a href=\"#\"><img data-src=\"").append(src).append("\" alt=\"").append(escape(p)).append("\"></a></li>");
            }
            return new Object[]{200, HTML, sb.append("</ul></div></body></html>").toString()};
        }
        Matcher m = Pattern.compile("/th/(.+)-(\\d+)\\.png").matcher(path);
        if (m.matches() && Integer.parseInt(m.group(2)) <= imageCount(m.group(1))) {
            // The thumbnail is a flat colour derived from the path, not an image of the word.
            return new Object[]{200, "image/png", png(path, 10 + Integer.parseInt(m.group(2)), 20)};
        }
        return null;
    }

    private int imageCount(String word) {
        for (String[] r : list("image")) {
            if (word != null && r[1].equalsIgnoreCase(word.trim())) {
                return Integer.parseInt(r[2]);
            }
        }
        return 0;
    }

    /** "tr" rows: language, English word or phrase, translation; longer phrases are replaced first. */
    private Object[] translate(Map<String, String> q) {
        String lang = String.valueOf(q.get("lang"));
        List<String[]> words = new ArrayList<>();
        for (String[] r : list("tr")) {
            if (lang.equals("en-" + r[1])) {
                words.add(r);
            }
        }
        if (words.isEmpty() || q.get("text") == null) {
            return new Object[]{501, "application/json", "{\"code\":501,\"message\":\"The specified translation direction is not supported\"}"};
        }
        words.sort((a, b) -> b[2].length() - a[2].length());
        String text = q.get("text");
        for (String[] w : words) {
            text = text.replaceAll("(?i)\\b" + Pattern.quote(w[2]) + "\\b", Matcher.quoteReplacement(w[3]));
        }
        return new Object[]{200, "application/json", "{\"code\":200,\"lang\":\"" + lang + "\",\"text\":[\""
                + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"]}"};
    }

    /** "quote" rows: text, author. */
    private Object[] quote(String divClass) {
        List<String[]> quotes = list("quote");
        String[] r = quotes.get(LocalDate.now().getDayOfYear() % quotes.size());
        return new Object[]{200, HTML, "<html><body><div class=\"" + divClass + "\">" + escape(r[1]) + " (" + escape(r[2])
                + ")</div></body></html>"};
    }

    /** "avatar" rows: Facebook user id. */
    private Object[] avatar(String path) throws IOException {
        for (String[] r : list("avatar")) {
            if (path.equals("/" + r[1] + "/picture")) {
                return new Object[]{200, "image/png", png("avatar" + r[1], 200, 200)};
            }
        }
        return null;
    }

    /** "meaning" rows: word, meaning. */
    private Object[] meaning(String word) {
        for (String[] r : list("meaning")) {
            if (r[1].equalsIgnoreCase(word)) {
                return new Object[]{200, HTML, "<html><body><div class=\"concept_light\"><span class=\"meaning-meaning\">"
                        + escape(r[2]) + "</span></div></body></html>"};
            }
        }
        return null;
    }

    private List<String[]> list(String kind) {
        return rows.containsKey(kind) ? rows.get(kind) : new ArrayList<String[]>();
    }

    /** A w x h PNG of one colour taken from the key. */
    private static byte[] png(String key, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                img.setRGB(x, y, key.hashCode() & 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A tenth of a second of silence: 8 kHz, 8-bit mono WAV. */
    private static byte[] wav() {
        int n = 800;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        return b.array();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
