package app.network.convert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

/**
 * A [Converter] which uses Moshi to convert the object to JSON
 * and streams it to request body.
 */
class JsonRequestBodyConverter<T>(val adapter: JsonAdapter<T>) : Converter<T, RequestBody> {
    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        // Writes the whole JSON into memory first, so any adapter failure throws before a body
        // exists.
        adapter.toJson(writer, value)
        // Reading the buffer out gives a fixed-length body that can be sent more than once.
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }
    companion object {
        /**
         * Exposed as a static field so Java code reads it without a getter.
         */
        @JvmField
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
