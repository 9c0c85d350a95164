package com.cyvolia.tool;

import android.content.Context;

import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the game's assets: raw streams and SAX-parsed XML data files.
 */
public class IO {

	private Context mContext;

	public IO(Context context)
	{
		mContext = context;
	}

	public InputStream readAsset(String path) throws IOException
	{
		return mContext.getAssets().open(path);
	}

	/**
	 * Parses the XML asset with the handler. Namespace-aware, because the handlers match on
	 * localName.
	 */
	public void SaxReadXml_Data(String path, DefaultHandler handler) throws Exception
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser parser = factory.newSAXParser();
		InputStream in = readAsset(path);
		try {
			parser.parse(in, handler);
		} finally {
			in.close();
		}
	}
}
