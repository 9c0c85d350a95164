/*
 * Item entry with an ID, a count and a GUID; the GUID constructor fixes the count at 1, and the
 * count constructor leaves the GUID null.
 */
package com.cyvolia.data;

public class PackageItemData 
{
	public int ItemID;
	public int Num;
	public String GUID;
	public PackageItemData(int id,int NUM)
	{
		this.ItemID = id;
		this.Num = NUM;
	}
	public PackageItemData(int id,String GUID)
	{
		this.ItemID = id;
		this.Num = 1;
		this.GUID =GUID;
	}
	public PackageItemData(){
		
	}
	

}
