/*
 * Declares an empty data-access interface with no methods of its own.
 */
package dao

interface ChapterDownloadList
