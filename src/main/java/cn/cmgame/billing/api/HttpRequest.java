package cn.cmgame.billing.api;

import android.os.Handler;
import android.os.Looper;

import cn.cmgame.sdk.response.ApiResponse;
import cn.cmgame.sdk.util.SdkHelper;
import cn.cmgame.sdk.xml.ExceptionResponse;
import cn.cmgame.sdk.xml.XmlModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 计费服务器请求：在自己的线程上发出，参数放在查询串上；结果在主线程上交给 onSuccess / onFailure。
 * An XML reply is read into the model registered for its root tag; an &lt;exception&gt; reply, an
 * HTTP error or a failed connection goes to onFailure; any other reply reaches onSuccess as an
 * ApiResponse whose message is the body and whose status is -1 (the reply carries none).
 */
public abstract class HttpRequest {

	private final RequestParams params;

	public HttpRequest() {
		this(new RequestParams());
	}

	public HttpRequest(RequestParams params) {
		this.params = params;
	}

	public String getMethod() {
		return "GET";
	}

	public abstract String getPath();

	/**
	 * The subclasses' paths are full addresses; SmsCodeRequest gives its address here instead.
	 */
	public String getUrl() {
		return getPath();
	}

	public abstract void onSuccess(Object result);

	public abstract void onFailure(String error);

	public final void execute() {
		new Thread() {
			@Override
			public void run() {
				Object result;
				try {
					result = send();
				} catch (Exception e) {
					result = e;
				}
				final Object reply = result;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						deliver(reply);
					}
				});
			}
		}.start();
	}

	private void deliver(Object reply) {
		if (reply instanceof Exception) {
			onFailure(String.valueOf(reply));
		} else if (reply instanceof ExceptionResponse) {
			onFailure(((ExceptionResponse) reply).getMessage());
		} else {
			onSuccess(reply);
		}
	}

	private Object send() throws IOException {
		String url = getUrl();
		String query = params.toQueryString();
		if (query.length() > 0) {
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(getMethod());
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " " + url);
			}
			byte[] body = readAll(connection.getInputStream());
			Object model;
			try {
				model = SdkHelper.parseXml(body);
			} catch (XmlPullParserException e) {
				model = null;
			}
			if (!(model instanceof XmlModel)) {
				ApiResponse response = new ApiResponse();
				response.setMessage(new String(body, "UTF-8"));
				response.setStatus(-1);
				model = response;
			}
			return model;
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
