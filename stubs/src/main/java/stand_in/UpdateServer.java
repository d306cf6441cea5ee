// Stand-in for the plug-in's update server: serves the files of a folder by name over HTTP, also as a proxy's target.
package stand_in;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

/**
 * Start: java -cp stand-in-server.jar stand_in.UpdateServer FOLDER [PORT]; the folder holds versions.js and urls.js.
 */
public class UpdateServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("Update server on localhost:" + server.getAddress().getPort() + ", serving " + args[0]);
	}

	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			boolean found = file.isFile();
			System.out.println("Update server: GET " + exchange.getRequestURI() + (found ? "" : " (not found)"));
			byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
