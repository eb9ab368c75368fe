package cloudshelf

/**
 * An entry of the cloud shelf: a book or a folder of books.
 */
abstract class CloudBookModel
