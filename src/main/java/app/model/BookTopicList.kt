package app.model

//图书专辑列表
data class BookTopicList(
    val bookTopic: BookTopic?,
    val bookList: List<BookItem>
)
