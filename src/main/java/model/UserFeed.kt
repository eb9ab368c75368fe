/*
 * A memberless class whose instances carry no data at all.
 */
package model

class UserFeed
