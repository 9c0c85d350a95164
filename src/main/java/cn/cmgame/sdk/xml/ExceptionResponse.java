/*
 * Error model carrying a class name, a message and a developer-attention flag. createBinding maps
 * the root element "exception" to it, with accessors for "class", "message" and
 * "needs_developer_attention".
 */
package cn.cmgame.sdk.xml;

public class ExceptionResponse extends XmlModel
{
  String className;
  String message;
  boolean needsDeveloperAttention;

  public final void setClassName(String paramString)
  {
    this.className = paramString;
  }

  public final String getMessage()
  {
    return this.message;
  }

  public final void setMessage(String paramString)
  {
    this.message = paramString;
  }

  /**
   * The returned binding must be passed to XmlModel.register before an ExceptionResponse can be
   * serialized, because writeXml looks up bindings by class.
   */
  public static XmlBinding createBinding()
  {
    XmlBinding localXmlBinding = new ExceptionBinding(ExceptionResponse.class, "exception");
    localXmlBinding.getProperties().put("class", new ExceptionClassAccessor());
    localXmlBinding.getProperties().put("message", new ExceptionMessageAccessor());
    localXmlBinding.getProperties().put("needs_developer_attention", new ExceptionFlagAccessor());
    return localXmlBinding;
  }
}
