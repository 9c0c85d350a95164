/*
 * Integer field handler for ListResponse.currentPage; getValue unboxes the field, so it throws
 * NullPointerException while the field is still null.
 */
package cn.cmgame.sdk.response;

import cn.cmgame.sdk.xml.XmlModel;

final class CurrentPageAccessor extends cn.cmgame.sdk.field.IntFieldHandler
{

  @Override
public final void setValue(XmlModel model, int paramInt)
  {
    ((ListResponse)model).currentPage = Integer.valueOf(paramInt);
  }

  @Override
public final int getValue(XmlModel model)
  {
    return ((ListResponse)model).currentPage.intValue();
  }
}
