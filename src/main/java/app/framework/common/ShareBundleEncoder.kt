/*
 * Groups unrelated roles: companion helpers that test whether a timestamp lies on today's date and
 * turn share content into a Bundle, small interface overrides, and a Data Matrix encoder. The
 * encoder c works in stages on one EncoderContext. It switches among the mode encoders, pads to
 * the chosen symbol's data capacity and adds Reed-Solomon error correction, interleaved for
 * several blocks. It then places codeword bits diagonally into a module grid, frames each data
 * region with border lines, and scales the result in renderResult.
 */
package app.framework.common

import android.os.Bundle

import bits.BitMatrix
import codec.C40ModeEncoder
import com.facebook.FacebookException
import com.facebook.internal.j0_2
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.internal.measurement.zznq
import com.google.android.gms.measurement.internal.y2_2
import com.google.android.play.core.assetpacks.i2_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.f_2
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import datamatrix.EncoderContext
import datamatrix.ErrorCorrection
import datamatrix.ModeEncoder
import datamatrix.ModulePlacement
import datamatrix.SymbolInfo
import datamatrix.TextModeEncoder
import datamatrix.X12ModeEncoder
import encoders.EdifactModeEncoder
import listeners.FailureListener
import matrix.ByteMatrix
import rewards.RewardInfo

import java.util.ArrayList
import java.util.Calendar
import java.util.EnumMap
import java.util.Locale
import java.util.UUID

import kotlin.math.max
import kotlin.math.min

import org.json.JSONException

class ShareBundleEncoder : y2_2, RewardInfo, FailureListener, f_2 {

    companion object {
        /**
         * Reads year and day of year from one Calendar in the default time zone, first for the
         * given time and then for the clock, and both must match. For example, a timestamp from 1
         * January last year, checked on 1 January, has day 1 both times but a different year, so
         * the result is false.
         */
        @JvmStatic
        fun isSameDay(timeMillis: Long): Boolean {
            val aCalendar = Calendar.getInstance(Locale.CHINA)
            aCalendar.timeInMillis = timeMillis
            val day = aCalendar[Calendar.DAY_OF_YEAR]
            val year = aCalendar[Calendar.YEAR]
            aCalendar.timeInMillis = System.currentTimeMillis()
            val currentYear = aCalendar[Calendar.YEAR]
            val currentDay = aCalendar[Calendar.DAY_OF_YEAR]
            return when {
                year != currentYear -> false
                day != currentDay -> false
                else -> true
            }
        }

        @JvmField
        var instance: ShareBundleEncoder? = null

        @JvmField
        val primaryInstance = ShareBundleEncoder()

        @JvmField
        val secondaryInstance = ShareBundleEncoder()

        @JvmField
        val emptyStrings = arrayOf("")

        /**
         * Chooses by runtime type. Link content gets only the base bundle, photo content adds
         * PHOTOS, and Open Graph content adds three extras. Video content or any other type yields
         * null, and appCallId is only handed to the attachment and JSON helpers.
         */
        @JvmStatic
        fun buildShareBundle(
            appCallId: UUID,
            shareContent: ShareContent<*, *>,
            dataFailuresFatal: Boolean
        ): Bundle? {
            var shareParams: Bundle? = null
            return if (shareContent is ShareLinkContent) {
                val linkContent = shareContent
                shareParams = buildBaseBundle(linkContent, dataFailuresFatal)
                shareParams
            } else if (shareContent is SharePhotoContent) {
                val photoContent = shareContent
                // A null attachment list becomes empty, so photo content always gets a PHOTOS
                // entry, possibly with no items.
                val imageAttachments: List<String>? =
                    com.facebook.share.internal.g_2.b(photoContent, appCallId)
                val imageAttachmentFiles = imageAttachments ?: emptyList()
                shareParams = buildBaseBundle(photoContent, dataFailuresFatal)
                shareParams.putStringArrayList(
                    "com.facebook.platform.extra.PHOTOS",
                    ArrayList(imageAttachmentFiles)
                )
                shareParams
            } else if (shareContent is ShareVideoContent) {
                // Video content is not put into a bundle
                shareParams = null
                shareParams
            } else if (shareContent is ShareOpenGraphContent) {
                val openGraphContent = shareContent
                try {
                    // The JSON is built before the base bundle, so a JSONException leaves no
                    // bundle; it is rethrown as a FacebookException with the original message
                    // placed before the fixed text.
                    val ogJSON = com.facebook.share.internal.g_2.h(appCallId, openGraphContent)
                    shareParams = buildBaseBundle(openGraphContent, dataFailuresFatal)
                    j0_2.H(
                        shareParams,
                        "com.facebook.platform.extra.PREVIEW_PROPERTY_NAME",
                        openGraphContent.s
                    )
                    // If either member in the safe-call chain is null, null is passed as the
                    // action type instead of throwing.
                    j0_2.H(
                        shareParams,
                        "com.facebook.platform.extra.ACTION_TYPE",
                        openGraphContent.r?.c?.getString("og:type")
                    )
                    j0_2.H(
                        shareParams,
                        "com.facebook.platform.extra.ACTION",
                        ogJSON.toString()
                    )
                } catch (je: JSONException) {
                    throw FacebookException(
                        je.message.toString() +
                                "Unable to create a JSON Object from the provided ShareOpenGraphContent: "
                    )
                }
                shareParams
            } else {
                null
            }
        }

        /**
         * Always creates a new Bundle and always stores the DATA_FAILURES_FATAL flag. The FRIENDS
         * list is copied into a new ArrayList and stored only when it is non-null and non-empty.
         */
        @JvmStatic
        fun buildBaseBundle(
            content: ShareContent<*, *>,
            dataFailuresFatal: Boolean
        ): Bundle {
            val shareParams = Bundle()
            j0_2.I(
                shareParams,
                "com.facebook.platform.extra.LINK",
                content.c
            )
            j0_2.H(
                shareParams,
                "com.facebook.platform.extra.PLACE",
                content.e
            )
            j0_2.H(
                shareParams,
                "com.facebook.platform.extra.REF",
                content.g
            )
            shareParams.putBoolean(
                "com.facebook.platform.extra.DATA_FAILURES_FATAL",
                dataFailuresFatal
            )
            val peopleIds: List<String>? = content.d
            if (!(peopleIds == null || peopleIds.isEmpty())) {
                shareParams.putStringArrayList(
                    "com.facebook.platform.extra.FRIENDS",
                    ArrayList(peopleIds)
                )
            }
            return shareParams
        }
    }

    override val type: String
        get() = ""

    override val amount: Int
        get() = 1

    override fun zza(): Any {
        return zznq.zzy().toInt()
    }

    override fun onFailure(exception: Exception) {
        i2_2.e.e(
            String.format("Could not sync active asset packs. %s", exception)
        )
    }

    /**
     * Requires non-empty contents and the DATA_MATRIX format, otherwise it throws
     * IllegalArgumentException. The shape, minimum size and maximum size hints are all optional
     * and only steer which symbol is selected.
     */
    override fun c(
        contents: String,
        format: BarcodeFormat,
        hints: EnumMap<*, *>
    ): BitMatrix {
        require(contents.isNotEmpty()) { "Found empty contents" }
        require(format == BarcodeFormat.DATA_MATRIX) { "Can only encode DATA_MATRIX, but got $format" }

        var shape = SymbolShapeHint.FORCE_NONE

        // Without a shape hint FORCE_NONE stays, which leaves the shape open to symbol lookup.
        val requestedShape = hints[EncodeHintType.DATA_MATRIX_SHAPE] as SymbolShapeHint?
        if (requestedShape != null) {
            shape = requestedShape
        }

        // Absent size hints stay null and are passed on as null.
        var minSize: com.google.zxing.a_2? = (hints[EncodeHintType.MIN_SIZE] as com.google.zxing.a_2?)
        if (minSize == null) {
            minSize = null
        }
        var maxSize: com.google.zxing.a_2? = (hints[EncodeHintType.MAX_SIZE] as com.google.zxing.a_2?)
        if (maxSize == null) {
            maxSize = null
        }
        // One encoder per encoding mode, indexed by mode number
        val dataPadding = arrayOf<ModeEncoder>(
            com.bumptech.glide.load.engine.o_2(),
            C40ModeEncoder(),
            TextModeEncoder(),
            X12ModeEncoder(),
            EdifactModeEncoder(),
            androidx.activity.t_2()
        )
        // The context carries the read position, the written codewords and any pending mode switch
        // through the stages below.
        val encoderContext = EncoderContext(contents)
        encoderContext.shape = shape
        encoderContext.minSize = minSize
        encoderContext.maxSize = maxSize

        if (contents.startsWith("") && contents.endsWith("")) {
            // Header codeword for content with the given prefix and suffix
            encoderContext.writeCodeword(236.toChar())
            encoderContext.skipAtEnd = 2
            encoderContext.pos += 7
        } else if (contents.startsWith("") && contents.endsWith("")) {
            encoderContext.writeCodeword(237.toChar())
            encoderContext.skipAtEnd = 2
            encoderContext.pos += 7
        }

        // Encoding starts with the first encoder, and any encoder may leave a non-negative index
        // in newEncoding. The loop switches to that encoder and resets the field to -1, so one
        // request causes one switch. For example, if the encoder at index 2 sets 0, the next call
        // goes to index 0.
        var encodingMode = 0 // Default mode
        while (encoderContext.hasMoreCharacters()) {
            dataPadding[encodingMode].encode(encoderContext)
            val newMode = encoderContext.newEncoding
            if (newMode >= 0) {
                encodingMode = newMode
                encoderContext.newEncoding = -1
            }

        }

        // Symbol info is fitted to the count written so far, and its data capacity is the total
        // that the pad steps must reach.
        val len = encoderContext.getCodewordCount()
        encoderContext.updateSymbolInfo(len)
        val capacity = encoderContext.symbolInfo.dataCapacity

        // Check for pad characters
        if (len < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
            // Written only when space remains and the final mode is not 0, 4 or 5. For example,
            // ending in mode 1 with 10 of 12 codewords used appends it, leaving 11 used.
            encoderContext.writeCodeword(254.toChar())
        }

        // Padding
        val codewords = encoderContext.codewords
        if (codewords.length < capacity) {
            // The first pad, if any, is the unscrambled value 129.
            codewords.append(129.toChar())
        }
        while (codewords.length < capacity) {
            // Later pads are scrambled from their 1-based position. With 6 codewords present,
            // position 7 gives 7*149 = 1043, then 1043 % 253 = 31, plus 130 = 161, which is not
            // above 254, so 161 is appended. A result of 265 would wrap to 11.
            var padCodeword = (codewords.length + 1) * 149 % 253 + 1 + 129
            if (padCodeword > 254) {
                padCodeword -= 254
            }
            codewords.append(padCodeword.toChar())
        }

        val codewordsString = codewords.toString()
        // The symbol is looked up again from the padded length with the same hints; if its data
        // capacity differs from that length, IllegalArgumentException is thrown.
        val symbolInfo = SymbolInfo.lookup(codewordsString.length, shape, minSize, maxSize)
        val dataCapacity = symbolInfo.dataCapacity
        if (codewordsString.length != dataCapacity) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }
        val errorCodewords = symbolInfo.errorCodewords
        // Data codewords come first and error codewords after them, in a builder sized for both.
        val sb = StringBuilder(dataCapacity + errorCodewords)
        sb.append(codewordsString)
        val blockCount = symbolInfo.interleavedBlockCount()
        // With one block, error codewords are computed over all data at once and appended.
        if (blockCount == 1) {
            sb.append(ErrorCorrection.createEcc(errorCodewords, codewordsString))
        } else {
            // With several blocks, the length is raised to the capacity, which is still
            // dataCapacity plus errorCodewords. That lets setCharAt fill the error slots in any
            // order.
            sb.setLength(sb.capacity())
            val alignmentMap = IntArray(blockCount)
            val lengthArray = IntArray(blockCount)
            val startPositions = IntArray(blockCount)
            for (i in 0 until blockCount) {
                // Block numbers passed to symbol info start at 1, while array slots start at 0.
                alignmentMap[i] = symbolInfo.dataLengthForInterleavedBlock(i + 1)
                lengthArray[i] = symbolInfo.rsBlockError
                startPositions[i] = 0
                if (i > 0) {
                    startPositions[i] = startPositions[i - 1] + alignmentMap[i]
                }
            }
            // Error correction per interleaved block, written back interleaved after the data
            for (block in 0 until blockCount) {
                val blockData = StringBuilder(alignmentMap[block])
                // Block b gathers every blockCount-th data codeword starting at b. With 2 blocks,
                // block 0 takes codewords 0, 2, 4 and so on, and block 1 takes 1, 3, 5.
                var dataIndex = block
                while (dataIndex < dataCapacity) {
                    blockData.append(codewordsString[dataIndex])
                    dataIndex += blockCount
                }
                val ecc = ErrorCorrection.createEcc(lengthArray[block], blockData.toString())
                // Its error codewords go back with the same stride after the data. With 2 blocks
                // of 7 error codewords, block 1 fills offsets 1, 3, ..., 13 past dataCapacity.
                var eccIndex = block
                var eccPos = 0
                while (eccIndex < lengthArray[block] * blockCount) {
                    sb.setCharAt(dataCapacity + eccIndex, ecc[eccPos])
                    eccIndex += blockCount
                    eccPos++
                }
            }
        }

        val sym = sb.toString()
        val divisorW = symbolInfo.matrixWidth
        val divisorH = symbolInfo.matrixHeight
        // matrixWidth and matrixHeight are the size of one data region, and the placement grid
        // spans all regions with no borders.
        val mapping = ModulePlacement(
            sym,
            symbolInfo.horizontalDataRegions() * divisorW,
            symbolInfo.verticalDataRegions() * divisorH
        )

        // Place the codewords into the module grid along diagonal sweeps
        var col = 0
        var pos = 0
        // Placement starts at row 4, column 0, and pos counts the placed codewords. Each corner
        // case below fires only at one start position and for certain column counts. The last
        // argument of module numbers the codeword's bits 1 to 8.
        var row = 4
        var numCols = mapping.numCols
        var numRows = mapping.numRows
        var bits = mapping.bits
        do {
            numCols = mapping.numCols
            numRows = mapping.numRows
            // Reached when the sweep start lands at row numRows, column 0; one codeword is then
            // split between the bottom-left row and the top-right column.
            if (row == numRows && col == 0) {
                val lastRow = numRows - 1
                mapping.module(lastRow, 0, pos, 1)
                mapping.module(lastRow, 1, pos, 2)
                mapping.module(lastRow, 2, pos, 3)
                mapping.module(0, numCols - 2, pos, 4)
                val lastCol = numCols - 1
                mapping.module(0, lastCol, pos, 5)
                mapping.module(1, lastCol, pos, 6)
                mapping.module(2, lastCol, pos, 7)
                mapping.module(3, lastCol, pos, 8)
                pos++
            }
            val secondLastRow = numRows - 2
            // Applies to column counts not divisible by 4, when the start is at row numRows - 2,
            // column 0.
            if (row == secondLastRow && col == 0 && numCols % 4 != 0) {
                mapping.module(numRows - 3, 0, pos, 1)
                mapping.module(secondLastRow, 0, pos, 2)
                mapping.module(numRows - 1, 0, pos, 3)
                mapping.module(0, numCols - 4, pos, 4)
                mapping.module(0, numCols - 3, pos, 5)
                mapping.module(0, numCols - 2, pos, 6)
                val lastCol = numCols - 1
                mapping.module(0, lastCol, pos, 7)
                mapping.module(1, lastCol, pos, 8)
                pos++
            }
            // Applies to column counts of the form 8k + 4 at that same start. It cannot coincide
            // with the previous case, since 8k + 4 is divisible by 4.
            if (row == secondLastRow && col == 0 && numCols % 8 == 4) {
                mapping.module(numRows - 3, 0, pos, 1)
                mapping.module(secondLastRow, 0, pos, 2)
                mapping.module(numRows - 1, 0, pos, 3)
                mapping.module(0, numCols - 2, pos, 4)
                val lastCol = numCols - 1
                mapping.module(0, lastCol, pos, 5)
                mapping.module(1, lastCol, pos, 6)
                mapping.module(2, lastCol, pos, 7)
                mapping.module(3, lastCol, pos, 8)
                pos++
            }
            // Applies to column counts divisible by 8, when the start is at row numRows + 4,
            // column 2.
            if (row == numRows + 4 && col == 2 && numCols % 8 == 0) {
                val nextPos = pos + 1
                val lastRow = numRows - 1
                mapping.module(lastRow, 0, pos, 1)
                val lastCol = numCols - 1
                mapping.module(lastRow, lastCol, pos, 2)
                val thirdLastCol = numCols - 3
                mapping.module(0, thirdLastCol, pos, 3)
                val secondLastCol = numCols - 2
                mapping.module(0, secondLastCol, pos, 4)
                mapping.module(0, lastCol, pos, 5)
                mapping.module(1, thirdLastCol, pos, 6)
                mapping.module(1, secondLastCol, pos, 7)
                mapping.module(1, lastCol, pos, 8)
                pos = nextPos
            }
            // Sweep upward to the right
            do {
                bits = mapping.bits
                // A codeword is placed only at anchors inside the grid whose module is still
                // negative, so modules set by the corner cases are skipped.
                if (row < numRows && col >= 0 && bits[row * numCols + col] < 0) {
                    mapping.utah(row, col, pos)
                    pos++
                }
                row -= 2
                col += 2
            } while (row >= 0 && col < numCols)
            // The downward sweep starts one row lower and three columns right of where the upward
            // one stopped. For example, leaving at row -1, column 8 gives row 0, column 11.
            row++
            col += 3
            // Sweep downward to the left
            do {
                if (row >= 0 && col < numCols && bits[row * numCols + col] < 0) {
                    mapping.utah(row, col, pos)
                    pos++
                }
                row += 2
                col -= 2
            } while (row < numRows && col >= 0)
            // The next upward sweep starts three rows lower and one column right, and the outer
            // loop ends once both row and column are past the grid.
            row += 3
            col++
        } while (row < numRows || col < numCols)
        val cornerCol = numCols - 1
        val cornerRow = numRows - 1
        // Fill the lower right corner if it is still unset
        if (bits[cornerRow * numCols + cornerCol] < 0) {
            val one: Byte = 1
            // Sets the corner and the module diagonally inside it; in a 10 by 10 grid these are
            // indices 99 and 88.
            bits[cornerRow * numCols + cornerCol] = one
            bits[(numRows - 2) * numCols + (numCols - 2)] = one
        }

        // heightMatrix is the grid's column count and widthMatrix its row count, as the loops
        // below use them.
        val heightMatrix = symbolInfo.horizontalDataRegions() * divisorW
        val widthMatrix = symbolInfo.verticalDataRegions() * divisorH
        // Lay the data regions out with their alignment patterns
        val symbolMatrix = ByteMatrix(
            symbolInfo.symbolWidth(),
            symbolInfo.verticalDataRegions() * divisorH + (symbolInfo.verticalDataRegions() shl 1)
        )
        // Output height adds two border rows per vertical region, so 2 regions of 8 rows give 16 +
        // 4 = 20 rows.
        var matrixY = 0
        for (y in 0 until widthMatrix) {
            val regionRow = y % divisorH
            // A region's first grid row is preceded by a full-width line that is set at even x.
            if (regionRow == 0) {
                var borderX = 0
                for (x in 0 until symbolInfo.symbolWidth()) {
                    symbolMatrix.set(borderX, matrixY, x % 2 == 0)
                    borderX++
                }
                matrixY++
            }
            var matrixX = 0
            for (x in 0 until heightMatrix) {
                val regionCol = x % divisorW
                // Each grid row inside a region is framed by a set module on the left. After the
                // last data column comes a module that is set only on even grid rows.
                if (regionCol == 0) {
                    symbolMatrix.set(matrixX, matrixY, true)
                    matrixX++
                }
                // Only a value of exactly 1 becomes a set module.
                symbolMatrix.set(matrixX, matrixY, bits[numCols * y + x].toInt() == 1)
                matrixX++
                if (regionCol == divisorW - 1) {
                    symbolMatrix.set(matrixX, matrixY, y % 2 == 0)
                    matrixX++
                }
            }
            matrixY++
            if (regionRow == divisorH - 1) {
                // After a region's last grid row comes a fully set line.
                var borderX = 0
                for (x in 0 until symbolInfo.symbolWidth()) {
                    symbolMatrix.set(borderX, matrixY, true)
                    borderX++
                }
                matrixY++
            }
        }

        return renderResult(symbolMatrix)
    }

    /**
     * Draws each symbol module as a scale by scale square, centred on a canvas of at least 200 by
     * 200. For example, a 22 by 22 symbol gets scale 200 / 22 = 9, size 198 and left = top = 1. If
     * either side exceeds 200, the canvas matches the symbol and that side divides to 1. The scale
     * is then 1 and the offsets are reset to 0.
     */
    private fun renderResult(
        symbol: ByteMatrix
    ): BitMatrix {
        val symbolWidth = symbol.width
        val width = max(200, symbolWidth)
        val symbolHeight = symbol.height
        val height = max(200, symbolHeight)

        val scale = min(width / symbolWidth, height / symbolHeight)
        var left = (width - symbolWidth * scale) / 2
        var top = (height - symbolHeight * scale) / 2

        val matrix: BitMatrix
        if (200 >= symbolHeight && 200 >= symbolWidth) {
            matrix = BitMatrix(200, 200)
        } else {
            matrix = BitMatrix(symbolWidth, symbolHeight)
            left = 0
            top = 0
        }
        val matrixBits = matrix.bits
        // Every word is cleared before drawing, so only set input modules show.
        for (i in matrixBits.indices) {
            matrixBits[i] = 0
        }
        var inputY = 0
        var outputY = top
        while (inputY < symbolHeight) {
            var inputX = 0
            var outputX = left
            while (inputX < symbolWidth) {
                if (symbol.get(inputX, inputY).toInt() == 1) {
                    // outputX and outputY advance by scale per module, which keeps the squares
                    // adjacent.
                    matrix.setRegion(outputX, outputY, scale, scale)
                }
                inputX++
                outputX += scale
            }
            inputY++
            outputY += scale
        }
        return matrix
    }
}
