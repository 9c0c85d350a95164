/*
 * Integer field handler for ApiResponse.status; the field is a primitive, so an unset status reads
 * as 0.
 */
package cn.cmgame.sdk.response;

import cn.cmgame.sdk.xml.XmlModel;

final class StatusAccessor extends cn.cmgame.sdk.field.IntFieldHandler
{

  @Override
public final void setValue(XmlModel model, int paramInt)
  {
    ((ApiResponse)model).status = paramInt;
  }

  @Override
public final int getValue(XmlModel model)
  {
    return ((ApiResponse)model).status;
  }
}
