/*
 * Binding built by ExceptionResponse.createBinding; createModel returns a new, empty
 * ExceptionResponse.
 */
package cn.cmgame.sdk.xml;

final class ExceptionBinding extends XmlBinding
{
  ExceptionBinding(Class modelClass, String rootName)
  {
    super(modelClass, rootName);
  }

  @Override
public final XmlModel createModel()
  {
    return new ExceptionResponse();
  }
}
