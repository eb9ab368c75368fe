/*
 * Wraps the followed-author list in a FollowedAuthors, mapping each author model through
 * ActOperationMapper.toAuthor and keeping the list order.
 */
package com.elritix.data

import com.elritix.data.network.model.FollowedAuthorsModel
import mapper.ActOperationMapper
import model.FollowedAuthors

internal object ProfileDataRepositoryGetFollowedAuthors1 : Function1<FollowedAuthorsModel, FollowedAuthors> {
  override fun invoke(it: FollowedAuthorsModel): FollowedAuthors = FollowedAuthors(
      it.authors.map({ ActOperationMapper.toAuthor(it) }))
}
