/*
 * String field handler for ExceptionResponse.className, registered as the "class" property; the
 * model must be an ExceptionResponse, or the cast fails.
 */
package cn.cmgame.sdk.xml;

final class ExceptionClassAccessor extends cn.cmgame.sdk.field.StringFieldHandler
{

  @Override
public final void setValue(XmlModel model, String paramString)
  {
    ((ExceptionResponse)model).className = paramString;
  }

  @Override
public final String getValue(XmlModel model)
  {
    return ((ExceptionResponse)model).className;
  }
}
