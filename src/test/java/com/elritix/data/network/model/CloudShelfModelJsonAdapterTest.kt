/*
 * Checks the Moshi adapter for CloudShelfModel. Keys missing from the JSON take the model's
 * defaults and nullable fields stay null, the result round-trips through toJson, and a missing
 * badge_text fails the parse.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CloudShelfModelJsonAdapterTest {
    /**
     * The adapter is built on a Moshi with KotlinJsonAdapterFactory, which it can use for nested
     * types.
     */
    private val adapter = CloudShelfModelJsonAdapter(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())

    @Test
    fun absentKeysTakeDefaultsAndRoundTrip() {
        // Only four snake_case keys are given; the equality check on the next line shows every
        // other field took its default.
        val model = adapter.fromJson("""{"book_id":7,"book_name":"A","badge_text":"new","badge_color":"#fff"}""")!!
        assertEquals(CloudShelfModel(bookId = 7, bookName = "A", badgeText = "new", badgeColor = "#fff"), model)
        assertNull(model.cover)
        assertEquals(model, adapter.fromJson(adapter.toJson(model)))
    }

    /**
     * The input carries badge_color but no badge_text, and the adapter throws JsonDataException
     * instead of using a default.
     */
    @Test(expected = JsonDataException::class)
    fun missingBadgeTextIsRejected() {
        adapter.fromJson("""{"book_id":7,"badge_color":"#fff"}""")
    }
}
