/*
 * Stand-in for the server behind url_adv and url_news + APPCODEID: on localhost:8765 it serves the
 * files under root (stubs/www: the ad page and the news list) and answers any other address with
 * 404. Each request is printed.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {

	public static Path root = Paths.get("stubs/www");
	static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		try {
			server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		} catch (BindException e) {
			System.out.println("stub server: port 8765 already served");
			return;
		}
		server.createContext("/", exchange -> {
			Path file = Paths.get(root.toString(), exchange.getRequestURI().getPath());
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			System.out.println("stub server: GET " + exchange.getRequestURI() + " -> " + (body == null ? 404 : 200));
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
