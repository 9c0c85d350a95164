/*
 * Static holder for verification-service settings: a service address, a table from result codes to
 * messages, and identifier strings with static accessors. All state is shared across the process.
 * The table stays empty until initMessageTable runs, and running it again puts the same keys,
 * replacing their values.
 */
package com.ixrivik.verify;

import java.util.HashMap;

public final class ServiceConfig {
	public static String serviceUrl = "http://203.0.113.10:9008/servicedata.do?";
	/**
	 * A raw map with Integer keys, so a lookup needs an Integer, e.g. get(new Integer(301)) for a
	 * network timeout.
	 */
	public static HashMap messageTable = new HashMap();

	/**
	 * Identifier fields start empty and change only through their setters.
	 */
	private static String cpId = "";
	private static String appId = "";
	private static String imsi = "";
	private static String imei = "";
	private static String chargePointId = "";
	private static boolean initialized = false;
	private static String appKey = "";
	private static String fid = "";
	private static String signKey = "";
	private static String channelId = "";
	private static String sdkVersion = "";

	/**
	 * Code groups: 0 success, 1xx missing configuration or parameters, 2xx missing app ID or
	 * permissions, 3xx network and validity errors, 401 and 402 login and signature failures, 502
	 * command too long, 999 server-side failure.
	 */
	public static void initMessageTable() {
		messageTable.put(new Integer(0), "版权校验成功");
		messageTable.put(new Integer(101), "请配置cpId");
		messageTable.put(new Integer(102), "请配置AppId");
		messageTable.put(new Integer(103), "请配置fid");
		messageTable.put(new Integer(104), "计费点ID为空");
		messageTable.put(new Integer(105), "未获取到IMSI");
		messageTable.put(new Integer(106), "参数异常");
		messageTable.put(new Integer(201), "需要配置应用ID");
		messageTable.put(new Integer(202),
				"需要配置android.permission.READ_PHONE_STATE权限");
		messageTable.put(new Integer(203),
				"需要配置android.permission.INTERNET权限");
		messageTable.put(new Integer(204),
				"需要配置android.permission.ACCESS_NETWORK_STATE权限");
		messageTable.put(new Integer(301), "网络超时");
		messageTable.put(new Integer(302), "联网成功，但版权校验非法");
		messageTable.put(new Integer(999), "服务端校验失败");
		messageTable.put(new Integer(303), "网络异常,请检查网络");
		messageTable.put(new Integer(304), "空异常");
		messageTable.put(new Integer(305), "网络连接超时");
		messageTable.put(new Integer(401), "沃帐号登录失败");
		messageTable.put(new Integer(402), "支付宝验签失败");
		messageTable.put(new Integer(502), "发送指令过长");
	}

	public static void setCpId(String cpId) {
		ServiceConfig.cpId = cpId;
	}

	public static String getCpId() {
		return cpId;
	}

	public static void setAppId(String appId) {
		ServiceConfig.appId = appId;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setFid(String fid) {
		ServiceConfig.fid = fid;
	}

	public static String getFid() {
		return fid;
	}

	/**
	 * The parameter name differs from the field, so a plain assignment sets the static field.
	 */
	public static void setChargePointId(String pointId) {
		chargePointId = pointId;
	}

	public static String getChargePointId() {
		return chargePointId;
	}
}
