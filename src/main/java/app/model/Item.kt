/*
 * Holds one tag's fields, with isSelect stored as an Int rather than a Boolean.
 */
package app.model

data class Item(
        val isSelect: Int,
        val sectionId: Int,
        val tagTitle: String,
        val tagType: Int,
        val tagValue: String
        )
