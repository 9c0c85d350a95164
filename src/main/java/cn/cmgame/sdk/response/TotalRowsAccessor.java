/*
 * Long field handler for ListResponse.totalRows; values are boxed on write and unboxed on read,
 * which throws NullPointerException if nothing was written.
 */
package cn.cmgame.sdk.response;

import cn.cmgame.sdk.xml.XmlModel;

final class TotalRowsAccessor extends cn.cmgame.sdk.field.LongFieldHandler
{

  @Override
public final void setValue(XmlModel model, long paramLong)
  {
    ((ListResponse)model).totalRows = Long.valueOf(paramLong);
  }

  @Override
public final long getValue(XmlModel model)
  {
    return ((ListResponse)model).totalRows.longValue();
  }
}
