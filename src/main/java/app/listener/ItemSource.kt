/*
 * Stores a nullable CommentLikeEvent and returns one for a position.
 */
package app.listener

import event.CommentLikeEvent

interface ItemSource {
    fun setItemCallback(event: CommentLikeEvent?)
    fun getItemCallback(position: Int): CommentLikeEvent?
}
