/*
 * Plain data holder filled by ConsumeInfoChecker as it parses the billing file, one instance per
 * info element. The parser calls the setters and lookups read the getters.
 */
package com.galrovel.android.sdk.pay.util;

/**
 * Holder for one billing point read from GalroVelConsumeInfo.xml. Every field keeps the raw string
 * from the file and stays null when its tag is absent.
 */
public final class Product {
	// 计费点ID
	private String id;
	/**
	 * Set from the cmccID child tag; company, cuID and mmID below also come from tags of the same
	 * names.
	 */
	private String cmccID;
	private String company;
	// 电话
	private String phone;
	// 计费点计费名称
	private String productName;
	// 游戏名称
	private String gameName;
	private String cuID;
	// 描述
	private String desc;
	// 金额
	private String money;
	private String mmID;

	/**
	 * Joins id through desc with commas in declaration order. Money and mmID are left out, and
	 * absent fields print as null.
	 */
	@Override
	public final String toString() {
		return this.id + "," + this.cmccID + "," + this.company + ","
				+ this.phone + "," + this.productName + "," + this.gameName
				+ "," + this.cuID + "," + this.desc;
	}

	/**
	 * Lookup key compared by findConsumeInfo. It is set from the first attribute of the info
	 * element.
	 */
	public final String getId() {
		return this.id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getCmccID() {
		return this.cmccID;
	}

	public final void setCmccID(String cmccID) {
		this.cmccID = cmccID;
	}

	public final String getCompany() {
		return this.company;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getProductName() {
		return this.productName;
	}

	public final void setProductName(String productName) {
		this.productName = productName;
	}

	public final String getGameName() {
		return this.gameName;
	}

	public final void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public final String getCuID() {
		return this.cuID;
	}

	public final void setCuID(String cuID) {
		this.cuID = cuID;
	}

	public final String getDesc() {
		return this.desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final void setMoney(String money) {
		this.money = money;
	}

	public final String getMmID() {
		return this.mmID;
	}

	public final void setMmID(String mmID) {
		this.mmID = mmID;
	}
}
