/*
 * Contract for Chunk rows per book: listChunks reads a from–to range directly, while observeChunks
 * streams by bookId and chapterId through RxJava.
 */
package downloads

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import ib.Chunk

interface ChunkDao {
    fun listChunks(bookId: Int, from: Int, to: Int): ArrayList<Chunk>

    fun observeChunks(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, *>

    fun deleteChunks(bookId: Int)

    fun insertChunk(chunk: Chunk)

    fun updateChunk(bookId: Int, chapterId: Int, url: Int, format: Int)

    fun clearChunks(bookId: Int)
}
