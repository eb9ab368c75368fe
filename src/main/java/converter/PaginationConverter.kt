/*
 * Converts a page model into Pagination, calling items once for the list.
 */
package converter

import app.model.Pagination
import com.elritix.common.network.model.PaginationModel

fun <R> PaginationModel<*>.toPagination(items: () -> List<R>): Pagination<R> = Pagination(items(), total, next, nextToken)
