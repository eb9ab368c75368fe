/*
 * Declares no members, so instances carry no data at all.
 */
package app.model

class BookTopic
