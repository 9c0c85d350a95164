/*
 * Binding built by ListResponse.createListBinding; its base constructor copies ApiResponse's
 * properties, and createModel returns a new ListResponse.
 */
package cn.cmgame.sdk.response;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

final class ListResponseBinding extends XmlBinding
{
  ListResponseBinding(Class modelClass, String rootName)
  {
    super(modelClass, rootName);
  }

  @Override
public final XmlModel createModel()
  {
    return new ListResponse();
  }
}
