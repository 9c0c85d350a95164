/*
 * A single static array of 100 BuildShopData slots shared across the process; every slot starts
 * null.
 */
package com.cyvolia.data;

public class ShopData {
	public static BuildShopData[] mBuildShopData = new BuildShopData[100];
}
