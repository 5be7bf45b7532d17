// Stand-in for the translation provider that Translator calls (the real one can't be had).
// A loopback HTTP server that translates word by word from the word list words.tsv beside it
// (one column per language code, one row per word, # comments); unknown words pass through unchanged.
// GET /translate?sl=<from>&tl=<to>&q=<text> answers [[["word","source"],...]], the shape
// Translator.parseResult reads. Run: java stubs/server/TranslateServer.java [port] [words.tsv]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the word list once at start, drops lines starting with #, and takes the first remaining
 * row as the language codes. Each request builds a lookup for its sl and tl pair, and an unknown
 * code gives an empty lookup, so the text comes back unchanged. Words are matched lower-cased
 * inside each space-separated token, which leaves punctuation in place, and the reply is escaped
 * to plain ASCII.
 */
public class TranslateServer {

    public static final int DEFAULT_PORT = 8765;
    private static final String WORDS_FILE = "stubs/server/words.tsv";
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}']+");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, args.length > 1 ? args[1] : WORDS_FILE);
        System.out.println("Translation stand-in on http://127.0.0.1:" + port + "/translate");
    }

    public static HttpServer start(int port) throws IOException {
        return start(port, WORDS_FILE);
    }

    public static HttpServer start(int port, String wordsFile) throws IOException {
        List<String> rows = Files.readAllLines(Paths.get(wordsFile), StandardCharsets.UTF_8);
        rows.removeIf(row -> row.startsWith("#"));
        String[] codes = rows.get(0).split("\t");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            Map<String, String> words = dictionary(rows, codes, params.get("sl"), params.get("tl"));
            StringBuilder json = new StringBuilder("[[");
            for (String token : params.getOrDefault("q", "").trim().split("\\s+")) {
                if (token.isEmpty()) {
                    continue;
                }
                Matcher m = WORD.matcher(token);
                StringBuffer out = new StringBuffer();
                while (m.find()) {
                    String found = words.get(m.group().toLowerCase(Locale.ROOT));
                    m.appendReplacement(out, Matcher.quoteReplacement(found == null ? m.group() : found));
                }
                m.appendTail(out);
                json.append(json.length() > 2 ? "," : "").append("[").append(quote(out.toString()))
                        .append(",").append(quote(token)).append("]");
            }
            byte[] body = json.append("]]").toString().getBytes(StandardCharsets.US_ASCII);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Source word (lower case) to target word for one pair of language codes. */
    private static Map<String, String> dictionary(List<String> rows, String[] codes, String from, String to) {
        Map<String, String> words = new HashMap<>();
        int f = List.of(codes).indexOf(from), t = List.of(codes).indexOf(to);
        for (int i = 1; f >= 0 && t >= 0 && i < rows.size(); i++) {
            String[] cols = rows.get(i).split("\t");
            words.put(cols[f].toLowerCase(Locale.ROOT), cols[t]);
        }
        return words;
    }

    /** A JSON string in plain ASCII: everything else as \\u escapes. */
    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }
}
