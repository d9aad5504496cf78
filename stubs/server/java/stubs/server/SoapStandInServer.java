/*
 * Stand-in for the app's SOAP web service, which can't be reached here: the app's endpoints
 * (http://<host>/webservice.asmx?WSDL on soap-service.example, webservice.example,
 * lessons-service.example and lessons.example) are placeholder hosts. This plain-JDK server answers
 * the 28 operations the app's asyntask classes call, from the made-up data set in
 * stubs/server/data/soap-data.txt, with SOAP 1.1 document/literal responses. The app reaches it
 * through the JVM's http.proxyHost/http.proxyPort (see startAndPointJvm), so requests arrive either
 * as plain paths or as proxy-style absolute URIs; both are accepted. Every host is served alike,
 * because each operation name is called on one host only. The same server also answers the other
 * outside hosts the app fetches from (WebStandIns, on "/"; https through TlsTunnel), and
 * startAndPointJvm points the JVM's http and https proxies at them all.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapStandInServer {

    /** Data file, relative to the working directory (the project root); -Dstandin.data overrides it. */
    public static final String DATA = "stubs/server/data/soap-data.txt";
    private static final int PAGE_SIZE = 20;

    private final Map<String, List<Map<String, String>>> items = new HashMap<>();
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private TlsTunnel tls;

    public SoapStandInServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.data", DATA)), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cols = line.split("\t");
            List<Map<String, String>> list = all(cols[0]);
            for (int r = Integer.parseInt(cols[1]); r > 0; r--) {
                String id = String.valueOf(list.size() + 1);
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", id);
                for (int c = 2; c < cols.length; c++) {
                    int eq = cols[c].indexOf('=');
                    item.put(cols[c].substring(0, eq), cols[c].substring(eq + 1).replace("{n}", id));
                }
                list.add(item);
            }
        }
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/webservice.asmx", this::handle);
        WebStandIns web = new WebStandIns();
        server.createContext("/", web);
        tls = new TlsTunnel(web);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Port for https.proxyPort: the CONNECT front of TlsTunnel. */
    public int getHttpsPort() {
        return tls.getPort();
    }

    public void stop() {
        server.stop(0);
        tls.stop();
    }

    /** Tokens received through insertRegIDEnglish, in order. */
    public List<String> getRegisteredTokens() {
        return new ArrayList<>(tokens);
    }

    /**
     * Starts a server on a free port and routes the JVM's plain-http traffic to it, and its https
     * traffic to the TlsTunnel, whose certificate HttpsURLConnection is made to trust.
     */
    public static SoapStandInServer startAndPointJvm() throws IOException {
        SoapStandInServer s = new SoapStandInServer();
        s.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(s.getHttpsPort()));
        TlsTunnel.trust();
        return s;
    }

    public static void main(String[] args) throws IOException {
        SoapStandInServer s = new SoapStandInServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("SOAP stand-in listening on 127.0.0.1:" + s.getPort() + " (http proxy), 127.0.0.1:"
                + s.getHttpsPort() + " (https proxy)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element op = firstChild(firstChild(root, "Body"), null);
            String name;
            Map<String, String> params = new HashMap<>();
            if (op != null) {
                name = op.getLocalName();
                for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        params.put(n.getLocalName(), isNil((Element) n) ? null : n.getTextContent());
                    }
                }
            } else {
                String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
                name = action.substring(action.lastIndexOf('/') + 1);
            }
            String result = answer(name, params);
            if (result == null) {
                status = 500;
                body = fault("soap:Client", "Unknown operation: " + name);
            } else {
                body = envelope("<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + result
                        + "</" + name + "Result></" + name + "Response>");
            }
        } catch (Exception e) {
            status = 500;
            body = fault("soap:Server", e.toString());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Inner XML of the operation's Result element, or null for an unknown operation. */
    private String answer(String op, Map<String, String> p) {
        switch (op) {
            case "getTopicEnglishesWithPage": return page(all("topic"), p);
            case "getNewTopicEnglish": return newest("topic", p);
            case "getShuffleTopicEnglish": return shuffle("topic");
            case "getCountTopicEnglish": return String.valueOf(all("topic").size());
            case "getTopicEnglishes": return list(all("topic"));
            case "insertRegIDEnglish":
                String regId = p.get("regId");
                if (regId == null) {
                    return "false";
                }
                tokens.add(regId);
                return "true";
            case "getJapaneseLessonsWithPage": return page(all("lesson"), p);
            case "getNewJapaneseLesson": return newest("lesson", p);
            case "getShuffleJapaneseLesson": return shuffle("lesson");
            case "searchJapaneseLesson": return search("lesson", p);
            case "getCountJapaneseLesson": return String.valueOf(all("lesson").size());
            case "getEnglishGrammarWithPage": return page(all("grammar"), p);
            case "getNewRussianGrammar": return newest("grammar", p);
            case "searchEnglishGrammar": return search("grammar", p);
            case "getCountEnglishGrammar": return String.valueOf(all("grammar").size());
            case "searchEnglishSpeaking": // paged list when sent "page", search when sent "query"
                return p.containsKey("page") ? page(all("speaking"), p) : search("speaking", p);
            case "getNewRussianSpeaking": return newest("speaking", p);
            case "getCountEnglishSpeaking": return String.valueOf(all("speaking").size());
            case "getEnglishPhrases": return list(all("phrase"));
            case "getEnglishPhraseWithPage": return page(all("phrase"), p);
            case "searchEnglishPhrases": return search("phrase", p);
            case "getCategoryEnglishCrazy": return list(all("crazycat"));
            case "getEnglishCrazyWithPage": return page(where("crazy", "category", p.get("category")), p);
            case "searchEnglishCrazies": return search("crazy", p);
            case "getEnglishCrazies": return list(all("crazy"));
            case "comics": return list(all("comic"));
            case "comicChapters": return list(where("chapter", "comic", p.get("query")));
            case "comicView": return list(where("page", "chapter", p.get("query")));
            default: return null;
        }
    }

    private List<Map<String, String>> all(String kind) {
        List<Map<String, String>> list = items.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            items.put(kind, list);
        }
        return list;
    }

    private List<Map<String, String>> where(String kind, String field, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> item : all(kind)) {
            if (value != null && item.get(field).equals(value.trim())) {
                out.add(item);
            }
        }
        return out;
    }

    /** Page of 20 (1-based) with isNext. */
    private String page(List<Map<String, String>> list, Map<String, String> p) {
        int page = Math.max(1, number(p.get("page")));
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        int to = Math.min(from + PAGE_SIZE, list.size());
        return wrapper(list.subList(from, to), to < list.size());
    }

    /** The "index" most recently added items (highest ids), newest first. */
    private String newest(String kind, Map<String, String> p) {
        List<Map<String, String>> list = all(kind);
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && out.size() < number(p.get("index")); i--) {
            out.add(list.get(i));
        }
        return wrapper(out, false);
    }

    /** Up to 20 items in random order. */
    private String shuffle(String kind) {
        List<Map<String, String>> list = new ArrayList<>(all(kind));
        Collections.shuffle(list);
        return wrapper(list.subList(0, Math.min(PAGE_SIZE, list.size())), false);
    }

    /** Items whose name (or meaning) contains the query, ignoring case. */
    private String search(String kind, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        String query = p.get("query");
        if (query != null) {
            query = query.trim().toLowerCase(Locale.ROOT);
            for (Map<String, String> item : all(kind)) {
                String text = item.get("name") + "\n" + (item.containsKey("mean") ? item.get("mean") : "");
                if (text.toLowerCase(Locale.ROOT).contains(query)) {
                    out.add(item);
                }
            }
        }
        return list(out);
    }

    private static int number(String s) {
        return s == null ? 0 : Integer.parseInt(s.trim());
    }

    private static String wrapper(List<Map<String, String>> list, boolean isNext) {
        return "<isNext>" + isNext + "</isNext><topics>" + list(list) + "</topics>";
    }

    private static String list(List<Map<String, String>> list) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> item : list) {
            sb.append("<Item>");
            for (Map.Entry<String, String> e : item.entrySet()) {
                sb.append('<').append(e.getKey()).append('>').append(escape(e.getValue()))
                        .append("</").append(e.getKey()).append('>');
            }
            sb.append("</Item>");
        }
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + content + "</soap:Body></soap:Envelope>";
    }

    private static String fault(String code, String message) {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault>");
    }

    /** First element child of parent with the given local name (any name when null). */
    private static Element firstChild(Element parent, String localName) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    /**
     * Unlike XML Schema, where xsi:nil may also be written as "1", only the literal "true" counts
     * here, and an attribute with local name nil in any namespace is taken, not only the xsi one;
     * so a parameter sent with nil="1" reaches answer as its empty text content rather than as
     * null.
     */
    private static boolean isNil(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            if ("nil".equals(attrs.item(i).getLocalName()) && "true".equals(attrs.item(i).getNodeValue())) {
                return true;
            }
        }
        return false;
    }
}
