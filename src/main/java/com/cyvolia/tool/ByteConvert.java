package com.cyvolia.tool;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class ByteConvert 
{
	public static InetAddress myServer = null;
	
	public static int ReadPos = 0;
	
	/**
	 * 返回域名对应的IP地址
	 * @param domain
	 * @return
	 */
	public static InetAddress getServerIP(String domain){
		try {
			myServer = InetAddress.getByName(domain);
			System.out.println("name:" + myServer.getHostName());
			System.out.println("address:" + myServer.getHostAddress() );
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		
		return myServer;
	}

	//long类型转换成长度为8的byte数组（低字节的内容放在低地址）
	public static byte[] longToBytes(long n) 
	{ 
		byte[] b = new byte[8]; 
		b[0] = (byte)(n&0xff); 
		b[1] = (byte)(n>>8&0xff); 
		b[2] = (byte)(n>>16&0xff); 
		b[3] = (byte)(n>>24&0xff); 
		b[4] = (byte)(n>>32&0xff); 
		b[5] = (byte)(n>>40&0xff); 
		b[6] = (byte)(n>>48&0xff); 
		b[7] = (byte)(n>>56&0xff); 
		return b;
	}

	/**
	 * 将long值n转换成长度为8的byte数组,从offset位置开始存放
	 * @param n
	 * @param array
	 * @param offset
	 */
	public static void longToBytes(long n, byte[] array, int offset) 
	{
		array[offset+0] = (byte)(n & 0xff);
		array[offset+1] = (byte)((n >> 8) & 0xff); 
		array[offset+2] = (byte)((n >> 16) & 0xff);
		array[offset+3] = (byte)((n >> 24) & 0xff); 
		array[offset+4] = (byte)((n >> 32) & 0xff); 
		array[offset+5] = (byte)((n >> 40) & 0xff); 
		array[offset+6] = (byte)((n >> 48) & 0xff); 
		array[offset+7] = (byte)((n >> 56) & 0xff);
	}
	

	
	public static long bytesToLong(byte[] array)
	{
		long count = 0;
		for (int i = 0 ; i < array.length; i++) {
			// The first byte is the lowest; an array longer than 8 wraps the shift, because Java
			// uses only the low 6 bits of a long shift count.
			long temp = ((long) (array[i] & 0xFF)) << (i*8);
			count = count | temp;
		}
		return count;
	}
	
	public static long bytesToLong(byte[] array, int offset)
	{
		long count = 0;
		for (int i = offset ; i < offset+8; i++) {
			System.out.print(array[i]+" ,");
			long temp = ((long) (array[i] & 0xFF)) << ((i-offset)*8);
			count = count | temp;
		}
		return count;
	}

	public static long bytesToLong_4(byte[] array, int offset)
	{
		long count = 0;
		for (int i = offset ; i < offset+4; i++) {
			// The shift is done on a long, so when the fourth byte is 0x80 or more the result
			// stays unsigned; e.g. FF FF FF FF gives 4294967295.
			long temp = ((long) (array[i] & 0xFF)) << ((i-offset)*8);
			count = count | temp;
		}
		return count;
	}


	/**
	 * int转换成长度为4的byte数组
	 * @param n
	 * @return
	 */
	public static byte[] intToBytes(int n) 
	{ 
		byte[] b = new byte[4]; 
		b[0] = (byte)(n&0xff); 
		b[1] = (byte)(n>>8&0xff); 
		b[2] = (byte)(n>>16&0xff); 
		b[3] = (byte)(n>>24&0xff); 
		return b; 
	}
	
	/**
	 * 将整型n的内容转换为字节数组，并将转换结果添加到数组array中offset开始的连续四位中
	 * 前提：使用此函数之前，array需要先分配存储空间，且array长度需大于等于offset+4
	 * @param n			//待转换数值
	 * @param array 	//长度至少为offset+4
	 * @param offset	//数组中的索引偏移量
	 */
	public static void intToBytes(int n, byte[] array, int offset)
	{
		array[offset+0] = (byte)(n & 0xff);  
		array[offset+1] = (byte)((n >> 8) & 0xff);  
		array[offset+2] = (byte)((n >> 16) & 0xff);  
		array[offset+3] = (byte)((n >> 24) & 0xff); 
	}
	
	/**
	 * 将长度为4的byte数组转换为int类型
	 * @param b
	 * @return
	 */
	public static int bytesToInt(byte[] b)
	{
		int count = 0;
		for (int i = 0 ; i < b.length; i++) {
			// Used on arrays longer than 4, the shift wraps, because Java uses only the low 5 bits
			// of an int shift count.
			int temp = (b[i] & 0xff) << (i*8);
			count = count | temp;
		}
		return count;
	}
	
	/**
	 * 从数组的offset位置开始读取四位byte数组转换成int值
	 * 前提：使用此函数之前，b中需要先被填充满数值，且b[offset,offset+1,offset+2,offset+3]需要存在
	 * @param b
	 * @param offset
	 * @return
	 */
	public static int bytesToInt(byte[] b,int offset)
	{
		int count = 0;
		for (int i = offset ; i < offset+4; i++) {
			int temp = (b[i] & 0xff) << ((i-offset)*8);
			count = count | temp;
		}
		return count;
	}
	
	/**
	 * short转换成长度为2的byte数组
	 * @param n
	 * @return
	 */
	public static byte[] shortToBytes(short n)
	{
		byte[] b = new byte[2];
		b[0] = (byte)(n&0xff);
		b[1] = (byte)(n>>8&0xff);
		return b;
	}
	
	/**
	 * 将short型n中的内容转换为字节数组添加到数组array中的offset位置(offset+1)
	 * 前提：使用此函数之前，array要先存在且空间大小满足offset+2
	 * @param n			//待转换数值
	 * @param array		//length > =  offset+2
	 * @param offset	//数组中的索引偏移量
	 */
	public static void shortToBytes(short n, byte[] array, int offset)
	{
		array[offset+0] = (byte)(n & 0xff);  
		array[offset+1] = (byte)((n >> 8) & 0xff);
	}
	
	/**
	 * 将长度为2的byte数组转换为short类型
	 * @param b
	 * @return
	 */
	public static short bytesToShort(byte[] b)
	{
		return (short)((b[0] & 0xff) | (b[1] & 0xff) << 8);
	}
	
	/**
	 * 从数组的offset位置开始读取两位byte数组转换成short值
	 * 前提：使用此函数之前，b中需要先被填充满数值，且b[offset,offset+1]需要存在
	 * @param b
	 * @param offset
	 * @return
	 */
	public static short bytesToShort(byte[] b, int offset)
	{
		return (short)((b[offset] & 0xff) | (b[offset+1] & 0xff) << 8);
	}
	
	/**
	 * 从字符数组中读取字符串
	 * @param b
	 * @param start		//数组中开始拷贝数据的位置
	 * @param len		//读取字符串长度
	 * @return
	 */
	public static String Read_byte_str(byte[] b, int start, int len)
	{
		// A length of zero gives null rather than an empty string.
		if( 0==len)  
			return null;
		else
		{
			return new String(b,start,len,java.nio.charset.StandardCharsets.UTF_8);
		}
	}
	
	/**
	 * 将str按LHFormat存储到array中，并返回排列后的值
	 * @param str
	 * @param n 		//array最终所占的字节数
	 * @return
	 */
	public static byte[] toLH_Str(String str, int n)
	{
		byte[] b = new byte[n];
		for(int i=0;i<n;i++) 
			b[i] = 0; 
		
		// Throws if str encodes to more than n bytes; bytes after the text stay zero.
		byte[] c = str.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		
		System.arraycopy(c, 0, b, 0, c.length);
		return b;
	}
	
	/**
	 * ubyte转换成长度为1的byte数组(只保留n的低8位)
	 * @param n
	 * @return
	 */
	public static byte[] ubyteToBytes(int n)
	{
		byte[] b = new byte[1];
		b[0] = (byte)(n&0xff);
		return b;
	}
	
	/**
	 * 将ubyte型n中的内容转换为字节数组添加到数组array中的offset位置(offset)
	 * 前提：使用此函数之前，array要先存在且空间大小满足offset+1
	 * @param n			//待转换数值
	 * @param array		//length > =  offset+1
	 * @param offset	//数组中的索引偏移量
	 */
	public static void ubyteToBytes(int n, byte[] array, int offset)
	{
		array[offset] = (byte)(n & 0xff);
	}

	/**
	 * 将无符号byte转换成int类型（将byte的整数范围从<-128,127>转换成<0-255>）
	 * @param array 长度为1的byte数组
	 * @return
	 */
	public static int bytesToUbyte(byte[] array)
	{
		return array[0] & 0xff;
	}
	
	/**
	 * 从数组的offset位置读取一位byte转换成无符号int值
	 * 前提：使用此函数之前，b中需要先被填充满数值，且b[offset]需要存在
	 * @param array
	 * @param offset
	 * @return
	 */
	public static int bytesToUbyte(byte[] array, int offset)
	{
		return array[offset] & 0xff;
	}
	
	/**
	 * 将四位byte数组转换成float值
	 * 前提：使用此函数之前，b中需要先被填充满数值，且b[offset,offset+1,offset+2,offset+3]需要存在
	 * @param array
	 * @param offset
	 * @return
	 */
	public static float bytesToFloat(byte[] array, int offset)
	{
		int count = 0;
		for (int i = offset ; i < offset+4; i++) {
			int temp = (array[i] & 0xff) << ((i-offset)*8);
			count = count | temp;
		}
		return Float.intBitsToFloat(count);
	}
	

	// ///////////////////////////////////////////////////////////////////////////长度可变参数打包//////////////////////////////////////////////////////////////////////////////////////////
	

	/**添加C-Style的字符，带长度描述
	 * @param str
	 * @param start 只读参数，返回值为下一次写入的位置
	 * @return 下一次写入的位置
	 */
	public static int AddStr(byte[] b, String str,int start)
	{
		 if (str == null)
		 {
			 System.out.println("AddStr--->null");
			 return -1;
		 }
	
		 try 
		 {
			// The 2-byte length prefix holds the UTF-8 byte count, not the char count; e.g. a
			// 2-character Chinese string is written as 6.
			byte[] b_short = Utils.toLH_short((short) str.getBytes("utf-8").length); //转换后结果放入缓冲区
			System.arraycopy(b_short, 0, b, start, b_short.length);
			
			byte[] b_str = Utils.toLH_Str(str, str.getBytes("utf-8").length); //转换后结果放入缓冲区
			System.arraycopy(b_str, 0, b, start+2, b_str.length);
			// Returns -1 for a null str, so callers must check before using the value as the next
			// offset.
			return start+ 2 + str.getBytes("utf-8").length;
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
			return -1;
		}
	}


	/**添加C-Style的INT
	 * @param num
	 * @param start 只读参数，返回值为下一次写入的位置
	 * @return 下一次写入的位置
	 */
	public static int AddInt(byte[] b, int num,int start)
	{
		byte[] b_int = Utils.toLH_int(num);
		System.arraycopy(b_int, 0, b, start, b_int.length);
		return start+ 4;
	}


	/**添加C-Style的short
	 * @param num
	 * @param start 只读参数，返回值为下一次写入的位置
	 * @return 下一次写入的位置
	 */
	public static int AddShort(byte[] b, short num,int start)
	{
		byte[] b_short = Utils.toLH_short(num);
		System.arraycopy(b_short, 0, b, start, b_short.length);
		return start+ 2;
	}
	
	/**
	 * 添加C-Style byte
	 * @param b
	 * @param num	// 待转换数值
	 * @param start	// 只读参数
	 * @return 下一次写入的位置
	 */
	public static int AddByte(byte[] b, byte num,int start)
	{
		b[start] = num;
		start += 1;
		return start;
	}
	
	/**读取字符串
	 * @param b
	 * @param start		//只读参数，返回值为下一次读取的位置
	 * @param strBuffer	//读取到的字符串值
	 * @return
	 */
	public static int ReadString(byte[] b, int start, StringBuffer strBuffer)
	{
		int strlen;
		// The length is read as a signed short, so a prefix of 0x8000 or more comes out negative.
		strlen = ByteConvert.bytesToShort(b, start);
		System.out.println("字符串长度：" + strlen);
		if (0 != strlen)
		{
			String str = ByteConvert.Read_byte_str(b, start + 2, strlen);
			// The appended text comes from Read_byte_str, which returns null only when the length
			// is zero, and that case is skipped above.
			strBuffer.append(str, 0, str.length());
		}

		start = start + 2 + strlen;
		return start;
	}
	
	/**
	 * 将数值型IP转换为字符串
	 * @param ipLong
	 * @return
	 */
	public static String long2ip(long ipLong)
	{
		System.out.println("收到数字IP：" + ipLong);
		long[] mask = { 0x000000ffL, 0x0000ff00L, 0x00ff0000L, 0xffffffffff000000L };
		StringBuffer sb = new StringBuffer();
		String ip = new String();
		for (int i = 0; i < mask.length; i++) {
			long v = (mask[i] & ipLong) >>> (i * 8);
			System.out.print(v + ", ");
			if (i > 0)
				ip += ".";

			ip += Long.toString(v);
		}
		return ip ;
	}
	
	/**
	 * 将数值型IP转换为字符串
	 * @param addr
	 * @return
	 */
	public static String ipToStr(int addr){
		System.out.println("收到数字IP：" + addr);
		StringBuffer buf = new StringBuffer();
		buf.insert(0, addr&0xff ).insert( 0, '.' );
	
		addr >>>= 8;
		buf.insert( 0, addr & 0xff ).insert( 0, '.' );
	
	
		addr >>>= 8;
		buf.insert( 0, addr & 0xff ).insert( 0, '.' ).insert( 0, addr >>> 8 & 0xff );
	
		return buf.toString() ;
	}
}
