/*
 * Paged list response that extends ApiResponse with a current page, a total row count and a page
 * count. These are boxed fields, so each stays null until it is set.
 */
package cn.cmgame.sdk.response;

import cn.cmgame.sdk.xml.XmlBinding;

public class ListResponse extends ApiResponse
{
  Integer currentPage;
  Long totalRows;
  Integer pageCount;

	public static XmlBinding createListBinding() {
		XmlBinding binding = new ListResponseBinding(ListResponse.class,
				"ListResponse");
		binding.getProperties().put("totalRows", new TotalRowsAccessor());
		binding.getProperties().put("pagecount", new PageCountAccessor());
		binding.getProperties().put("currentPage", new CurrentPageAccessor());
		return binding;
	}
}
