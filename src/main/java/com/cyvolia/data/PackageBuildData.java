/*
 * Pairs a build type with a GUID string, both set once by the constructor.
 */
package com.cyvolia.data;

public class PackageBuildData {
	public int buildtype;
	public String GUID;
	public PackageBuildData(int type,String GUID){
		this.buildtype = type;
		this.GUID = GUID;
	}
}
