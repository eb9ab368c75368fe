/*
 * Exposes crypto.chapter.ChapterContentCipher under the shorter crypto package.
 */
package crypto

typealias ChapterContentCipher = crypto.chapter.ChapterContentCipher
