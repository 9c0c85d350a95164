/*
 * Holds a notice title and text, both starting as empty strings.
 */
package com.cyvolia.data;

public class NoticeData {
	public  String NoticeTittle="";			//公告标题
	public  String NoticeData="";			//公告信息
}
