// Stand-in for the CMCC billing server (outside server; its buy address comes from the encrypted
// Charge.xml): a loopback HTTP server that keeps the query string of each request and answers every
// purchase unpaid, with an <exception> reply, unless a test sets reply to another answer.
package billingserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class BillingServer {
	private final HttpServer server;
	public volatile String lastQuery;
	public volatile String reply = "<exception><class>Unpaid</class><message>unpaid</message></exception>";

	public BillingServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			lastQuery = exchange.getRequestURI().getRawQuery();
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/buy";
	}

	public void stop() {
		server.stop(0);
	}
}
