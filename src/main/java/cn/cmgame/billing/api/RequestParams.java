package cn.cmgame.billing.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：按加入的顺序放到查询串上。
 */
public final class RequestParams {

	private final Map params = new LinkedHashMap();

	public final void put(String key, String value) {
		params.put(key, value);
	}

	/**
	 * key=value pairs joined by "&", URL-encoded; a null value is sent blank.
	 */
	final String toQueryString() throws UnsupportedEncodingException {
		StringBuilder query = new StringBuilder();
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String value = (String) entry.getValue();
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode((String) entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		}
		return query.toString();
	}
}
