package cn.cmgame.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.charge.ChargeCodeResponse;
import cn.cmgame.billing.config.ConsumerCodeInfo;
import cn.cmgame.billing.config.GameInfo;
import cn.cmgame.sdk.xml.ExceptionResponse;
import cn.cmgame.sdk.xml.XmlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SdkHelper.parseXml reads server replies and config documents into their registered models. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {

	private static Object parse(String xml) throws Exception {
		return SdkHelper.parseXml(xml.getBytes("UTF-8"));
	}

	@Test
	public void readsChargeCodeResponseWithInheritedFields() throws Exception {
		XmlModel.register(ChargeCodeResponse.buildDescriptor());
		ChargeCodeResponse response = (ChargeCodeResponse) parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<chargecoderesponse>\n <status>3</status>\n <message>sent</message>\n"
				+ " <other><x>1</x></other>\n <chargingcode>A1B2C3</chargingcode>\n</chargecoderesponse>");
		assertEquals(3, response.getStatus());
		assertEquals("sent", response.getMessage());
		assertEquals("A1B2C3", response.getChargingCode());
	}

	@Test
	public void readsExceptionResponse() throws Exception {
		XmlModel.register(ExceptionResponse.createBinding());
		Object reply = parse("<exception><class>BillingException</class><message>unpaid</message>"
				+ "<needs_developer_attention>true</needs_developer_attention></exception>");
		assertTrue(reply instanceof ExceptionResponse);
		assertEquals("unpaid", ((ExceptionResponse) reply).getMessage());
	}

	@Test
	public void readsGameInfoTagsAndConsumerCodeList() throws Exception {
		XmlModel.register(ConsumerCodeInfo.createDescriptor());
		XmlModel.register(GameInfo.buildDescriptor());
		GameInfo info = (GameInfo) parse("<gameinfo><gamename>War</gamename><cpname>CP</cpname>"
				+ "<gamecpname>GameCP</gamecpname><gametype>RTS</gametype><customerservicetel>100</customerservicetel>"
				+ "<consumercodelist><consumercodeinfo><consumercode>000123001</consumercode><price>6</price></consumercodeinfo>"
				+ "<consumercodeinfo><consumercode>000123002</consumercode><price>x</price></consumercodeinfo></consumercodelist>"
				+ "</gameinfo>");
		assertEquals("War", info.getGameName());
		assertEquals("CP", info.getCpName());
		assertEquals("RTS", info.getGameType());
		assertEquals(2, info.getConsumerCodeList().size());
		ConsumerCodeInfo second = (ConsumerCodeInfo) info.getConsumerCodeList().get(1);
		assertEquals("000123002", second.getConsumerCode());
		assertEquals(6, ((ConsumerCodeInfo) info.getConsumerCodeList().get(0)).getPriceAsInt());
	}

	@Test
	public void readsBackTheConsumerCodeListThatToXmlWrites() throws Exception {
		XmlModel.register(ConsumerCodeInfo.createDescriptor());
		XmlModel.register(GameInfo.buildDescriptor());
		GameInfo info = (GameInfo) parse("<gameinfo><gamename>War</gamename><consumercodelist>"
				+ "<consumercodeinfo><consumercode>000123001</consumercode></consumercodeinfo>"
				+ "<consumercodeinfo><consumercode>000123002</consumercode></consumercodeinfo></consumercodelist></gameinfo>");
		GameInfo copy = (GameInfo) parse(info.toXml());
		assertEquals("War", copy.getGameName());
		assertEquals(2, copy.getConsumerCodeList().size());
		assertEquals("000123002", ((ConsumerCodeInfo) copy.getConsumerCodeList().get(1)).getConsumerCode());
	}
}
