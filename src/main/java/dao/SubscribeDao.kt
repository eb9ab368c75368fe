/*
 * Declares storage of subscription rows per user and book, together with a whole-book check and a
 * live stream of one book's rows.
 */
package dao

import entity.SubscriptionEntity
import io.reactivex.Flowable

interface SubscribeDao {
    fun insert(subscription: SubscriptionEntity)

    fun insertAll(subscriptions: List<SubscriptionEntity>)

    fun delete(bookId: Int, userId: Int)

    /**
     * Whether the user has the whole book.
     */
    fun hasSubscribe(userId: Int, bookId: Int): Boolean

    /**
     * The user's rows for the book; emits again when subscriptions change.
     */
    fun observeSubscribeIds(userId: Int, bookId: Int): Flowable<List<SubscriptionEntity>>
}
