package com.elritix.data

class SearchHotWordItems(repository: SearchDataRepository, private val section: Int) : (Array<String>) -> Unit {
    override fun invoke(it: Array<String>) {
        throw NullPointerException()
    }
}
