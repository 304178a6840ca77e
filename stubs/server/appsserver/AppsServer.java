// Stand-in for the promoted-apps server behind ExitActivity's url_parts, which can't be had here:
// it answers POST /service/image_fetch_exit.php with the apps listed in a JSON file, and serves the
// image files beside that file by name. Start it from the project's folder with
//   java stubs/server/appsserver/AppsServer.java [port] [apps.json]
package appsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppsServer {
	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				Paths.get(args.length > 1 ? args[1] : "stubs/server/appsserver/apps.json"));
	}

	public static HttpServer start(int port, Path apps) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/service/image_fetch_exit.php",
				exchange -> reply(exchange, "POST".equals(exchange.getRequestMethod()) ? apps : null));
		server.createContext("/", exchange -> reply(exchange,
				apps.resolveSibling(Paths.get(exchange.getRequestURI().getPath()).getFileName())));
		server.start();
		return server;
	}

	private static void reply(HttpExchange exchange, Path file) throws IOException {
		exchange.getRequestBody().readAllBytes();
		boolean found = file != null && Files.isRegularFile(file);
		byte[] body = found ? Files.readAllBytes(file) : new byte[0];
		exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
