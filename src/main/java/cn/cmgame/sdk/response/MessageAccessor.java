/*
 * String field handler that reads and writes the message field of an ApiResponse or any subclass,
 * such as ListResponse.
 */
package cn.cmgame.sdk.response;

import cn.cmgame.sdk.xml.XmlModel;

final class MessageAccessor extends cn.cmgame.sdk.field.StringFieldHandler
{

  @Override
public final void setValue(XmlModel model, String paramString)
  {
    ((ApiResponse)model).message = paramString;
  }

  @Override
public final String getValue(XmlModel model)
  {
    return ((ApiResponse)model).message;
  }
}
