/*
 * Builds an AuthorFollowStatus by mapping the model's author through ActOperationMapper.toAuthor
 * and passing its status through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthorFollowStatusModel
import mapper.ActOperationMapper
import model.AuthorFollowStatus

internal object ProfileDataRepositoryGetAuthorFollowStatus1 : Function1<AuthorFollowStatusModel, AuthorFollowStatus> {
  override fun invoke(it: AuthorFollowStatusModel): AuthorFollowStatus = AuthorFollowStatus(
      ActOperationMapper.toAuthor(it.author), it.status)
}
