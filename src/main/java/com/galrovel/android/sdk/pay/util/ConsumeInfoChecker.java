/*
 * Reads the billing-point list from the asset GalroVelConsumeInfo.xml. The asset is decrypted with
 * SignHelper.decrypt under a fixed key and then pull-parsed as XML. parseConsumeInfos turns each
 * info element into a Product. findConsumeInfo caches the resulting list behind a static
 * SoftReference and looks a point up by id. checkConsumeInfo checks that the asset opens, decrypts
 * and holds the given point. The cache is shared by all callers and is rebuilt only when it is
 * first needed or after the collector clears it.
 */
package com.galrovel.android.sdk.pay.util;

import android.content.Context;

import com.galrovel.android.sdk.pay.SignHelper;
import com.galrovel.android.sdk.pay.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * <p>
 * Title: 检测ZPlayConsumeInfo.xml文件的内容是否合法
 * </p>
 * <p>
 * Description: 检测工程assets目录下的ZPlayConsumeInfo.xml文件的内容是否合法
 * </p>
 */
public final class ConsumeInfoChecker {

	/**
	 * Holds the parsed List of Product. It is a soft reference, so memory pressure can drop it,
	 * and the next lookup then parses the asset again.
	 */
	private static SoftReference cachedInfos;

	/**
	 * <p>
	 * Title:根据计费点ID获取计费信息
	 * </p>
	 * <p>
	 * Description: 根据计费点ID获取计费信息
	 * </p>
	 * 
	 * @param context
	 *            Context作为上下文参数传入
	 * @param pointId
	 *            计费点的ID
	 * @return 返回计费对象Product
	 */
	public static Product findConsumeInfo(Context context, String pointId) {
		// Both checks are needed: the reference is null before the first call, and get() returns
		// null once the collector has cleared it.
		if (cachedInfos == null || cachedInfos.get() == null) {
			cachedInfos = new SoftReference<List>(parseConsumeInfos(context));
		}

		Product info = null;

		// The scan runs in file order, so if two info elements share an id, the first one wins.
		for (Iterator iter = ((List) cachedInfos.get()).iterator(); iter
				.hasNext();) {
			Product consumeInfo = (Product) iter.next();
			// Calling equals on the stored id means a null pointId matches nothing, and the method
			// returns null.
			if (consumeInfo.getId().equals(pointId)) {
				info = consumeInfo;
				break;
			}
		}
		if (info != null) {
			String msg = "获取计费点：" + pointId + "处的计费信息是：" + info.toString();
		} else {
			String msg = "该计费文件中没有计费点：" + pointId + "的信息";
		}
		return info;
	}

	private static List parseConsumeInfos(Context context) {
		// 分析XML结果
		List infos = new ArrayList();
		XmlPullParserFactory factory = null;
		try {
			factory = XmlPullParserFactory.newInstance();
		} catch (XmlPullParserException _ex) {
			_ex.printStackTrace();
		}
		XmlPullParser parser = null;
		try {
			parser = factory.newPullParser();
		} catch (XmlPullParserException _ex) {
			_ex.printStackTrace();
		}

		InputStream consumefile = null;
		String str = null;
		StringReader reader = null;
		try {
			consumefile = context.getAssets().open("GalroVelConsumeInfo.xml");
			try {
				str = SignHelper.decrypt(
						StreamUtils.readStreamAsString(consumefile), "12345678");
			} catch (Exception _ex) {
				_ex.printStackTrace();
			}
			reader = new StringReader(str);
		} catch (IOException _ex) {
			_ex.printStackTrace();
		}

		try {
			parser.setInput(reader);
		} catch (XmlPullParserException _ex) {
			_ex.printStackTrace();
		}

		Product info = null;

		int elementType = 0;
		try {

			elementType = parser.getEventType();
		}

		catch (XmlPullParserException _ex) {
			_ex.printStackTrace();
		}

		// Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG. Only start tags are handled;
		// every other event just advances the parser.
		while (elementType != 1) {

			String nodeName = null;
			switch (elementType) {
			case 2:
				nodeName = parser.getName();

				if (nodeName.equals("info")) {
					info = new Product();
					infos.add(info);

					String id;

					// The id is read from the element's first attribute by position, so it must be
					// written first on each info element, whatever its name.
					id = parser.getAttributeValue(0);

					info.setId(id);
				}

				// Any other start tag is treated as a field of the most recent info element.
				// nextText reads its text and leaves the parser on the matching end tag.
				if (!(nodeName.equals("infos")) && !(nodeName.equals("info"))) {
					// 取得节点下的文本节点
					String value = null;
					try {
						value = parser.nextText();

					} catch (XmlPullParserException _ex) {

						_ex.printStackTrace();

					}

					catch (IOException _ex) {
						_ex.printStackTrace();
					}

					// Tags with other names are read and dropped. A known tag that appears twice
					// under one info keeps the later value.
					if (nodeName.equals("cmccID")) {
						info.setCmccID(value);
					}

					if (nodeName.equals("company")) {
						info.setCompany(value);
					}

					if (nodeName.equals("phone")) {
						info.setPhone(value);
					}

					if (nodeName.equals("productName")) {
						info.setProductName(value);
					}

					if (nodeName.equals("gameName")) {
						info.setGameName(value);
					}

					if (nodeName.equals("cuID")) {
						info.setCuID(value);
					}

					if (nodeName.equals("desc")) {
						info.setDesc(value);
					}

					if (nodeName.equals("money")) {
						info.setMoney(value);
					}

					if (nodeName.equals("mmID")) {
						info.setMmID(value);
					}
				}
				break;
			}

			try {
				elementType = parser.next();
			} catch (XmlPullParserException _ex) {
				_ex.printStackTrace();
			} catch (IOException _ex) {
				_ex.printStackTrace();
			}

		}
		return infos;
	}

	/**
	 * Returns 0 when the point is configured and 1 when opening the asset throws. It returns 2
	 * when reading or decrypting throws or the decrypted text is null, and 3 when the text
	 * decrypts but no info element has this id.
	 */
	public static int checkConsumeInfo(Context context, String pointId) {
		int errorCode = 0;
		try {
			InputStream consumefile = context.getAssets().open(
					"GalroVelConsumeInfo.xml");
			// 解密XML文件
			String str = null;
			try {
				str = SignHelper.decrypt(
						StreamUtils.readStreamAsString(consumefile), "12345678");

			} catch (Exception _ex) {

				_ex.printStackTrace();

				String errorMsg = "工程assets目录下的ZPlayConsumeInfo.xml文件不合法，请联系商务人员获取";
				System.err.println(errorMsg);
				return 2; // 返回XML文件不合法
			}
			if (consumefile != null) {
				consumefile.close();
			}
			if (str == null) {
				String errorMsg = "工程assets目录下的ZPlayConsumeInfo.xml文件不合法，请联系商务人员获取";
				System.err.println(errorMsg);
				return 2; // 返回XML文件不合法
			}
		} catch (IOException _ex) {

			_ex.printStackTrace();

			// 如果找不到ZPlayConsumeInfo.xml文件，返回文件不存在的错误
			String errorMsg = "您的工程assets目录下没有ZPlayConsumeInfo.xml文件";
			System.err.println(errorMsg);
			return 1;

		}
		// This lookup parses the asset again unless the cached list is still alive, so a passing
		// check also fills the cache for later findConsumeInfo calls.
		if (findConsumeInfo(context, pointId) == null) {
			return 3;
		}
		return errorCode;
	}
}
