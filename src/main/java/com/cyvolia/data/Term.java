/*
 * Holds one entry record. ID and CNUM are always set; only the longer constructors fill info and
 * Dmand, which otherwise stay null and 0.
 */
package com.cyvolia.data;

//条目实体
public class Term {
	
	public int ID;
	public int CNUM;
	public String info;
	public int Dmand;//是否进行判断
	
	public Term(int ID,int CNUM)
	{
		this.ID=ID;
		this.CNUM=CNUM;
	}
	
	public Term(int ID,int CNUM,String info)
	{
		this.ID=ID;
		this.CNUM=CNUM;
		this.info=info;
	}
	
	public Term(int ID,int CNUM,String info,int dmand)
	{
		this.ID=ID;
		this.CNUM=CNUM;
		this.info=info;
		this.Dmand=dmand;
	}
}
