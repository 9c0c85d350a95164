/*
 * Boolean field handler for ExceptionResponse.needsDeveloperAttention, registered as
 * "needs_developer_attention"; an unset flag reads false because the field is primitive.
 */
package cn.cmgame.sdk.xml;

final class ExceptionFlagAccessor extends cn.cmgame.sdk.field.BooleanFieldHandler
{

  @Override
public final void setValue(XmlModel model, boolean paramBoolean)
  {
    ((ExceptionResponse)model).needsDeveloperAttention = paramBoolean;
  }

  @Override
public final boolean getValue(XmlModel model)
  {
    return ((ExceptionResponse)model).needsDeveloperAttention;
  }
}
