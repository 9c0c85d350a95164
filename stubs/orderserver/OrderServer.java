// Stand-in for the pay SDK's order server (outside server; its address is not in the tree): a
// loopback HTTP server that keeps each order form it receives and answers "ERROR" (no order made)
// unless a test sets reply to another answer.
package orderserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class OrderServer {
	private final HttpServer server;
	public volatile String reply = "ERROR";
	public volatile String lastForm;

	public OrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream form = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				form.write(buffer, 0, len);
			}
			lastForm = form.toString("UTF-8");
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/order";
	}

	public void stop() {
		server.stop(0);
	}
}
