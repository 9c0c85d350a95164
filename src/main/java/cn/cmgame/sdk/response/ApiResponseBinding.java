/*
 * Binding built by ApiResponse.createBinding; each createModel call returns a new, empty
 * ApiResponse.
 */
package cn.cmgame.sdk.response;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

final class ApiResponseBinding extends XmlBinding
{
  ApiResponseBinding(Class modelClass, String rootName)
  {
    super(modelClass, rootName);
  }

  @Override
public final XmlModel createModel()
  {
    return new ApiResponse();
  }
}
