package shelfsync

/**
 * An entry of the shelf sent to the cloud: a book or a folder of books.
 */
interface RequestBookShelfListModel
