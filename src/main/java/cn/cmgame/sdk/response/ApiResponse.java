/*
 * XML-mapped response model holding an integer status and a message. createBinding maps the root
 * element "response" to this class and registers accessors for its "status" and "message"
 * properties.
 */
package cn.cmgame.sdk.response;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

public class ApiResponse extends XmlModel
{

  int status;
  String message;

  public final int getStatus()
  {
    return this.status;
  }

  public final void setStatus(int paramInt)
  {
    this.status = paramInt;
  }

  public final String getMessage()
  {
    return this.message;
  }

  public final void setMessage(String paramString)
  {
    this.message = paramString;
  }

  public static XmlBinding createBinding()
  {
    // Construction copies no properties, because the only ancestor, XmlModel, maps to the root
    // binding, which has none.
    XmlBinding localXmlBinding = new ApiResponseBinding(ApiResponse.class, "response");
    localXmlBinding.getProperties().put("status", new StatusAccessor());
    localXmlBinding.getProperties().put("message", new MessageAccessor());
    return localXmlBinding;
  }
}
