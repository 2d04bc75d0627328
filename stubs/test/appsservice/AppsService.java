/*
 * Stand-in for the promoted-apps web service, which can't be had here. It answers
 * /json_services/get_app_list with {"success":1,"result":[{"app_url":...,"app_image":...}]} built
 * from an apps file, one app a line: its link, then its image, split by white space; success is 0
 * when the file lists none. Run by hand: java stubs/test/appsservice/AppsService.java PORT FILE
 */
package appsservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AppsService {

    /** Starts the service on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start(int port, Path appsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/json_services/get_app_list", exchange -> {
            byte[] body = appList(appsFile).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String appList(Path appsFile) throws IOException {
        StringBuilder result = new StringBuilder();
        for (String line : Files.readAllLines(appsFile)) {
            String[] app = line.trim().split("\\s+");
            if (app.length < 2) {
                continue;
            }
            result.append(result.length() == 0 ? "" : ",")
                    .append("{\"app_url\":").append(quote(app[0]))
                    .append(",\"app_image\":").append(quote(app[1])).append('}');
        }
        return "{\"success\":" + (result.length() == 0 ? 0 : 1) + ",\"result\":[" + result + "]}";
    }

    static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("apps service on 127.0.0.1:" + args[0]);
    }
}
