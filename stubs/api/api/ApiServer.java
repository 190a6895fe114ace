package api;

import com.ixtabex.vpndrop.utils.Gensis;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the app's backend API: an HTTP server on 127.0.0.1 that logs every POST's form to
 * stdout and answers with the file {@code <value>.json} from its data folder for the first form
 * value that has one, else 404. At start it prints its URL and the value to store under the app's
 * URL setting (the URL as Base64, wrapped with Gensis).
 *
 * <p>Run (after mvn test-compile): {@code java -cp target/classes:target/test-classes api.ApiServer
 * <port> <dataDir>} (port 0 picks a free port).
 */
public final class ApiServer {
    private ApiServer() {}

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: ApiServer <port> <dataDir>");
            System.exit(2);
        }
        Path dataDir = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.out.println("listening on " + url);
        System.out.println("URL setting: " + Gensis.encode(
                Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8))));
    }

    private static void handle(HttpExchange exchange, Path dataDir) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().toString();
        if (!method.equals("POST")) {
            System.out.println(method + " " + path + " -> 404");
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> values = new ArrayList<>();
        StringBuilder log = new StringBuilder("POST ").append(path).append(" form:");
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            log.append(' ').append(key).append('=').append(value);
            values.add(value);
        }
        for (String value : values) {
            Path file = dataDir.resolve(value + ".json").normalize();
            if (file.getParent() != null && file.getParent().equals(dataDir) && Files.isRegularFile(file)) {
                byte[] reply = Files.readAllBytes(file);
                System.out.println(log + " -> " + file.getFileName());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
                return;
            }
        }
        System.out.println(log + " -> 404");
        exchange.sendResponseHeaders(404, -1);
    }
}
