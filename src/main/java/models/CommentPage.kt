/*
 * An alias, not a new type: it is ListResponse<Comment> itself.
 */
package models

typealias CommentPage = app.model.ListResponse<domain.Comment>
