package com.elritix.data

class SearchHotWordNewList(repository: SearchDataRepository) : () -> List<String> {
    /**
     * get hot words
     */
    override fun invoke(): List<String> {
        throw NullPointerException()
    }
}
