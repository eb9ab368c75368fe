/*
 * Converts between JSON objects and DiscountDetailInfoModel with Moshi, keeping each property's
 * declared default when its key is absent. The constructor asks the given Moshi once for a
 * delegate adapter per value type, and reading and writing both reuse them. fromJson matches keys
 * against the options table, stores each value in a local and clears that property's bit in an int
 * mask. After the object closes, the mask decides between calling the primary constructor and
 * reflectively calling the Kotlin default-arguments constructor, whose handle is cached in
 * constructorRef. toJson writes all seventeen keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountDetailInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountDetailInfoModel>() {

    /**
     * The names are in the order of the when branches in fromJson, because selectName returns a
     * name's position in this list. Reordering it without renumbering the branches would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id", "price", "currency", "discount", "discount_desc", "is_bought", "expiry_time",
        "average_reduction", "total_reduction_coin", "total_reduction_replace_text", "buy_image_url",
        "bought_image_url", "rule_desc", "discount_rank", "privileges", "banner", "tj"
    )

    /**
     * Shared by all eight String properties, even though it is labelled "productId" when requested
     * from Moshi.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * Likewise shared by price, discount and totalReductionCoin.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "price")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isBought")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiryTime")
    /**
     * MutableList::class.java is java.util.List, and the element class is its type argument, so
     * Moshi supplies an adapter that reads a JSON array element by element into
     * List<DiscountRankModel>.
     */
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DiscountRankModel::class.java
            ), emptySet(), "discountRank"
        )
    private val listOfPrivilegeModelAdapter =
        moshi.adapter<List<PrivilegeModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                PrivilegeModel::class.java
            ), emptySet(), "privileges"
        )
    private val dialogRecommendBannerModelAdapter =
        moshi.adapter<DialogRecommendBannerModel>(DialogRecommendBannerModel::class.java, emptySet(), "banner")
    private val storeRecommendModelAdapter =
        moshi.adapter<StoreRecommendModel>(StoreRecommendModel::class.java, emptySet(), "recommends")

    override fun toString(): String {
        // Capacity 45 exactly fits the fixed text "GeneratedJsonAdapter(DiscountDetailInfoModel)".
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("DiscountDetailInfoModel").append(')')
        }
    }

    @Volatile
    private var constructorRef: Constructor<DiscountDetailInfoModel>? = null

    /**
     * Reads one JSON object and builds the model. It throws if a present key holds JSON null or if
     * banner or tj is absent, while absent defaulted keys fall back to the model's declared
     * defaults.
     */
    override fun fromJson(reader: JsonReader): DiscountDetailInfoModel {
        var productId: String? = null
        // Primitive locals start at 0 or false rather than null because newInstance unboxes each
        // argument into an int, boolean or long parameter and would reject null. When the key is
        // absent, the constructor ignores this value and applies the default.
        var price: Int? = 0
        var currencyCode: String? = null
        var discount: Int? = 0
        var discountDesc: String? = null
        var isBought: Boolean? = false
        var expiryTime: Long? = 0
        var averageReduction: String? = null
        var totalReductionCoin: Int? = 0
        var totalReplaceText: String? = null
        var buyImageUrl: String? = null
        var boughtImageUrl: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var privileges: List<PrivilegeModel>? = null
        var banner: DialogRecommendBannerModel? = null
        var recommends: StoreRecommendModel? = null
        // Bit n stands for constructor parameter n, and -1 sets every bit. Only bits 0 to 14 are
        // ever cleared, one per defaulted property, so an object with all of those keys leaves
        // -32768 (0xFFFF8000).
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Position of the matched name in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                    // An explicit null is rejected instead of being treated as absent, so
                    // {"product_id": null} fails even though productId has a default.
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "product_id", reader)
                    }
                    // 1.inv() is all ones except bit 0, so the AND clears only productId's bit. A
                    // repeated key overwrites the local and clears the already-cleared bit again.
                    mask = mask and 1.inv()
                }

                1 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                    // Each index n clears the value 1 shl n, so price at index 1 clears 2 and
                    // privileges at index 14 clears 16384.
                    mask = mask and 2.inv()
                }

                2 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw Util.unexpectedNull("currencyCode", "currency", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    discount = intAdapter.fromJson(reader)
                    if (discount == null) {
                        throw Util.unexpectedNull("discount", "discount", reader)
                    }
                    mask = mask and 8.inv()
                }

                4 -> {
                    discountDesc = stringAdapter.fromJson(reader)
                    if (discountDesc == null) {
                        throw Util.unexpectedNull("discountDesc", "discount_desc", reader)
                    }
                    mask = mask and 16.inv()
                }

                5 -> {
                    isBought = booleanAdapter.fromJson(reader)
                    if (isBought == null) {
                        throw Util.unexpectedNull("isBought", "is_bought", reader)
                    }
                    mask = mask and 32.inv()
                }

                6 -> {
                    expiryTime = longAdapter.fromJson(reader)
                    if (expiryTime == null) {
                        throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                    mask = mask and 64.inv()
                }

                7 -> {
                    averageReduction = stringAdapter.fromJson(reader)
                    if (averageReduction == null) {
                        throw Util.unexpectedNull(
                            "averageReduction",
                            "average_reduction",
                            reader
                        )
                    }
                    mask = mask and 128.inv()
                }

                8 -> {
                    totalReductionCoin = intAdapter.fromJson(reader)
                    if (totalReductionCoin == null) {
                        throw Util.unexpectedNull(
                            "totalReductionCoin",
                            "total_reduction_coin",
                            reader
                        )
                    }
                    mask = mask and 256.inv()
                }

                9 -> {
                    totalReplaceText = stringAdapter.fromJson(reader)
                    if (totalReplaceText == null) {
                        throw Util.unexpectedNull(
                            "totalReplaceText",
                            "total_reduction_replace_text",
                            reader
                        )
                    }
                    mask = mask and 512.inv()
                }

                10 -> {
                    buyImageUrl = stringAdapter.fromJson(reader)
                    if (buyImageUrl == null) {
                        throw Util.unexpectedNull("buyImageUrl", "buy_image_url", reader)
                    }
                    mask = mask and 1024.inv()
                }

                11 -> {
                    boughtImageUrl = stringAdapter.fromJson(reader)
                    if (boughtImageUrl == null) {
                        throw Util.unexpectedNull("boughtImageUrl", "bought_image_url", reader)
                    }
                    mask = mask and 2048.inv()
                }

                12 -> {
                    ruleDesc = stringAdapter.fromJson(reader)
                    if (ruleDesc == null) {
                        throw Util.unexpectedNull("ruleDesc", "rule_desc", reader)
                    }
                    mask = mask and 4096.inv()
                }

                13 -> {
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                    if (discountRank == null) {
                        throw Util.unexpectedNull("discountRank", "discount_rank", reader)
                    }
                    mask = mask and 8192.inv()
                }

                14 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                    if (privileges == null) {
                        throw Util.unexpectedNull("privileges", "privileges", reader)
                    }
                    mask = mask and 16384.inv()
                }

                // banner and recommends have no default in the model, so they get no mask bit.
                // Their absence is caught only when the constructor arguments are built.
                15 -> banner = dialogRecommendBannerModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("banner", "banner", reader)

                16 -> recommends = storeRecommendModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recommends", "tj", reader)

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its whole value, including nested arrays or objects. This keeps the
                    // reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All bits of the defaulted parameters cleared: every value was present
        return if (mask == -32768) {
            // The ordinary constructor is called without reflection. The casts only strip
            // nullability, which the null checks in the loop already guarantee for every key that
            // was read.
            @Suppress("UNCHECKED_CAST")
            DiscountDetailInfoModel(
                productId = productId as String,
                price = price as Int,
                currencyCode = currencyCode as String,
                discount = discount as Int,
                discountDesc = discountDesc as String,
                isBought = isBought as Boolean,
                expiryTime = expiryTime as Long,
                averageReduction = averageReduction as String,
                totalReductionCoin = totalReductionCoin as Int,
                totalReplaceText = totalReplaceText as String,
                buyImageUrl = buyImageUrl as String,
                boughtImageUrl = boughtImageUrl as String,
                ruleDesc = ruleDesc as String,
                discountRank = discountRank as List<DiscountRankModel>,
                privileges = privileges as List<PrivilegeModel>,
                banner = banner ?: throw Util.missingProperty("banner", "banner", reader),
                recommends = recommends
                    ?: throw Util.missingProperty("recommends", "tj", reader)
            )
        } else {
            // At least one defaulted key was missing. For example, if only "price" was absent, bit
            // 1 stays set and mask is -32768 or 2 = -32766, so this path runs and price takes its
            // default 0. The parameter types match the constructor Kotlin emits for default
            // arguments: the seventeen properties, then one int mask, then the marker type.
            val localConstructor: Constructor<DiscountDetailInfoModel> =
                this.constructorRef ?: DiscountDetailInfoModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    DialogRecommendBannerModel::class.java,
                    StoreRecommendModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Cached only after a successful lookup, because getDeclaredConstructor throws
                    // before this runs if the lookup fails.
                    this.constructorRef = it
                }
            // The constructor uses each passed value whose mask bit is clear and computes the
            // declared default where the bit is set. The trailing null fills the marker parameter.
            // banner and tj are checked here too, so their absence throws on either path.
            localConstructor.newInstance(
                productId,
                price,
                currencyCode,
                discount,
                discountDesc,
                isBought,
                expiryTime,
                averageReduction,
                totalReductionCoin,
                totalReplaceText,
                buyImageUrl,
                boughtImageUrl,
                ruleDesc,
                discountRank,
                privileges,
                banner
                    ?: throw Util.missingProperty("banner", "banner", reader),
                recommends
                    ?: throw Util.missingProperty("recommends", "tj", reader),
                mask,
                null
            )
        }
    }

    /**
     * Writes all seventeen keys in the same order as options, using the same delegate adapters as
     * reading. Values that equal their defaults are still written, never omitted.
     */
    override fun toJson(writer: JsonWriter, value: DiscountDetailInfoModel?) {
        if (value == null) {
            // A null model is refused here. Writing it as JSON null needs the nullSafe() wrapper
            // named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value.discountDesc)
        writer.name("is_bought")
        booleanAdapter.toJson(writer, value.isBought)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value.averageReduction)
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, value.totalReductionCoin)
        writer.name("total_reduction_replace_text")
        stringAdapter.toJson(writer, value.totalReplaceText)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value.buyImageUrl)
        writer.name("bought_image_url")
        stringAdapter.toJson(writer, value.boughtImageUrl)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, value.discountRank)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value.privileges)
        writer.name("banner")
        dialogRecommendBannerModelAdapter.toJson(writer, value.banner)
        writer.name("tj")
        storeRecommendModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }
}
