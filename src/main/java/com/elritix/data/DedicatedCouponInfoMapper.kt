/*
 * Builds DedicatedData from a network model by splitting it into a book part and a coupon-event
 * part.
 */
package com.elritix.data

import app.model.DedicatedBook
import app.model.DedicatedCoupon
import app.model.DedicatedData
import com.elritix.data.network.model.DedicatedDataModel

object DedicatedCouponInfoMapper : (DedicatedDataModel) -> DedicatedData {
    override fun invoke(it: DedicatedDataModel): DedicatedData {
        val book = it.book.run {
            DedicatedBook(
                bookCover, bookId, bookName, subclassName, bookScore
            )
        }
        val event = it.event.run { DedicatedCoupon(couponId, couponEventId, receiveNum) }
        // Both boolean arguments come from the same test, so a receiveNum above 0 sets both true
        // and 0 or less sets both false.
        return DedicatedData(book, event, it.event.receiveNum > 0, it.event.receiveNum > 0)
    }
}
