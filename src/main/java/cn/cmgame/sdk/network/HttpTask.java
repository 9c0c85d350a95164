package cn.cmgame.sdk.network;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 后台发送一个HTTP请求（日志上报），不等待也不读取结果。
 */
public final class HttpTask extends Thread {

	private final String url;
	private String method = "GET";
	private byte[] body;
	private final Map headers = new LinkedHashMap();

	public HttpTask(String url) {
		this.url = url;
	}

	public final void setMethod(String method) {
		this.method = method;
	}

	public final void setBody(byte[] body) {
		this.body = body;
	}

	public final void setHeader(String name, String value) {
		headers.put(name, value);
	}

	@Override
	public final void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			Iterator it = headers.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry header = (Map.Entry) it.next();
				connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
			}
			if (body != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
