/*
 * Integer field handler for ListResponse.pageCount, registered as "pagecount"; getValue unboxes
 * and throws NullPointerException while the field is null.
 */
package cn.cmgame.sdk.response;

import cn.cmgame.sdk.xml.XmlModel;

final class PageCountAccessor extends cn.cmgame.sdk.field.IntFieldHandler
{

  @Override
public final void setValue(XmlModel model, int paramInt)
  {
    ((ListResponse)model).pageCount = Integer.valueOf(paramInt);
  }

  @Override
public final int getValue(XmlModel model)
  {
    return ((ListResponse)model).pageCount.intValue();
  }
}
