/*
 * String field handler for ExceptionResponse.message; it reads and writes the field directly and
 * does not go through the model's getter and setter.
 */
package cn.cmgame.sdk.xml;

final class ExceptionMessageAccessor extends cn.cmgame.sdk.field.StringFieldHandler
{

  @Override
public final void setValue(XmlModel model, String paramString)
  {
    ((ExceptionResponse)model).message = paramString;
  }

  @Override
public final String getValue(XmlModel model)
  {
    return ((ExceptionResponse)model).message;
  }
}
