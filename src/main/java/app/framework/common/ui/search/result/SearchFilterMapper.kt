/*
 * Wraps every SearchFilter in a Success Resource; no field of the filter is checked.
 */
package app.framework.common.ui.search.result

import app.model.SearchFilter
import resource.Resource
import resource.ResourceState

object SearchFilterMapper : (SearchFilter) -> Resource<SearchFilter> {

    override fun invoke(filter: SearchFilter) = Resource(ResourceState.Success, filter)
}
