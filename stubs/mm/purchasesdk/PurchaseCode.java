// Stand-in for the MM purchase SDK's result-code table (outside SDK, not available here):
// 100 init ok, 102/104 billing ok; any other code is a failure.
package mm.purchasesdk;

public final class PurchaseCode {
	public static String getDescription(int code) {
		switch (code) {
		case 100:
			return "初始化成功";
		case 102:
		case 104:
			return "订购成功";
		default:
			return "计费服务不可用";
		}
	}

	public static String getReason(int code) {
		return getDescription(code);
	}
}
