/*
 * Each override casts target and payload to the types it needs. a() reports every dropped-event
 * count in the payload map. apply() reads one transport context's events, loads their metadata
 * rows with a second query, and merges those rows into the matching entries.
 * onProductDetailsResponse turns Play Billing product details into PurchaseCallback prices, emits
 * them once, and then refreshes the payment manager's product cache.
 */
package app.framework.common.ui.library

import android.database.sqlite.SQLiteDatabase
import app.framework.common.ItemClickListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import ed.PricePhase
import ed.PurchaseCallback
import group.deny.platform_google.payment.PaymentManager
import elritix.io.component.widget.BannerView

class LibraryClickHandler(
  val kind: Int,
  val target: Any,
  val payload: Any,
) : BannerView.OnIndicatorPositionChangedListener,
  e5.a_2.a_3,
  d5.SQLiteEventStore.Function,
  ProductDetailsResponseListener {
  override fun a(): Any? {
    val reporter = this.target as c5.Uploader
    val droppedCounts = this.payload as Map<String, Int>
    // Every entry is reported with the same reason. The count, widened to Long, goes first and the
    // map key goes last.
    for (entry in droppedCounts) {
        val reason = LogEventDropped.Reason.INVALID_PAYLOD
        reporter.i.h(entry.value.toLong(), reason, entry.key)
      }
    return null
  }
  override fun apply(db: Any): Any {
    val eventStore = this.target as d5.SQLiteEventStore
    val eventContext = this.payload as w4.s_2
    val database = db as SQLiteDatabase
    val result = mutableListOf<Any?>()
    val contextId = d5.SQLiteEventStore.getTransportContextId(database, eventContext)

    // Without a context id, no events are queried and result stays empty.
    if (contextId != null) {
        // The eighth argument of SQLiteDatabase.query is the row limit, taken here from the string
        // form of eventStore.f.c().
        val query = database.query(
          "events",
          arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
          "context_id = ?",
          arrayOf(contextId.toString()),
          null, null, null,
          eventStore.f.c().toString()
        )
        d5.SQLiteEventStore.tryWithCursor(query, d5.o_2(eventStore, result, eventContext))
      }
    // Joins each entry's b() value with commas placed only between items. For example, ids 4, 7
    // and 9 give "event_id IN (4,7,9)".
    val builder = StringBuilder("event_id IN (")
    val eventIds = HashMap<Long, MutableSet<d5.SQLiteEventStore.b_2>>()

    for (i in result.indices) {
        builder.append((result[i] as d5.j_2).b())
        if (i < result.size - 1) {
                builder.append(',')
      }
      }
    builder.append(')')
    val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), builder.toString(), null, null, null, null)
    // The cursor handler receives eventIds, the map that the merge loop below reads by each
    // entry's b() key.
    val handler = ItemClickListener(eventIds, 9)
    d5.SQLiteEventStore.tryWithCursor(cursor, handler)
    // A ListIterator lets entries be replaced in place, so result keeps its order and size.
    val iterator = result.listIterator()

    while (iterator.hasNext()) {
        val current = iterator.next() as d5.j_2
        // Only entries that have metadata are rebuilt; the rest are returned as read.
        if (eventIds.containsKey(current.b())) {
                val newExtras = current.a().i()
                val metaSet = eventIds[current.b()]!!
                val metaIter = metaSet.iterator()

                for (m in metaIter) {
                        newExtras.a(m.a, m.b)
                      }

                // The replacement keeps the entry's b() and c() values and carries the extras with
                // every metadata pair added.
                iterator.set(d5.b_2(current.b(), current.c(), newExtras.b()))
      }
    }
    return result
  }
  override fun onProductDetailsResponse(
    result: BillingResult,
    response: List<ProductDetails>
  ) {
    val emitter = this.target as ld.n_2<List<PurchaseCallback>>
    val manager = this.payload as PaymentManager
    // 0 is BillingResponseCode.OK. Any other code emits an empty list and leaves the product cache
    // as it was.
    if (result.responseCode == 0) {
        response.toString()
        val detailsList = response.map {
          // This is the fallback when no price is found: empty currency and price strings with an
          // amount of 0.
          var price: PurchaseCallback = PurchaseCallback(it.productId, "", "", 0L, true)
          if (it.productType == "subs") {
            var basePlan: ProductDetails.PricingPhase? = null
            val offerPlans = arrayListOf<PricePhase>()
            it.subscriptionOfferDetails?.forEach { plan ->
              val offerId = plan.offerId
              val phases = plan.pricingPhases
              // A plan without an offer id is the base plan, and its phase with recurrenceMode 1
              // (INFINITE_RECURRING) is taken; if several such plans exist, the last one wins.
              // Each offer contributes its recurrenceMode 2 (FINITE_RECURRING) phase, if it has
              // one.
              if (offerId.isNullOrEmpty()) {
                basePlan = phases.pricingPhaseList.find { phase -> phase.recurrenceMode == 1 }
              } else {
                phases.pricingPhaseList.find { phase -> phase.recurrenceMode == 2 }?.let { phase ->
                  offerPlans.add(PricePhase(plan.offerId ?: "", phase.formattedPrice, phase.priceAmountMicros))
                }
              }
            }
            // If no base phase was found, the subscription keeps the fallback price even when
            // offers were collected.
            basePlan?.let { plan ->
              val currencyCode = plan.priceCurrencyCode
              val formattedPrice = plan.formattedPrice
              // The micros amount is passed unchanged; for example, 4.99 arrives as 4990000.
              val priceAmountMicros = plan.priceAmountMicros
              val hasOfferPlans = offerPlans.isNotEmpty()
              price = PurchaseCallback(
                productId = it.productId,
                currency = currencyCode,
                priceStr = formattedPrice,
                priceCentsValue = priceAmountMicros,
                hasOfferPlans = hasOfferPlans,
                isSub = true,
                offerPlans = offerPlans
              )
            }
          } else {
            val oneTime = it.oneTimePurchaseOfferDetails
            oneTime?.let { offerDetails ->
              price = PurchaseCallback(
                productId = it.productId,
                currency = offerDetails.priceCurrencyCode,
                priceStr = offerDetails.formattedPrice,
                priceCentsValue = offerDetails.priceAmountMicros,
                isSub = true
              )
            }
          }
          price
        }
        emitter.onNext(detailsList)
        // The cache is replaced only after the list has been emitted, and it holds the raw
        // ProductDetails keyed by productId.
        manager.productCache.apply {
          clear()
          for (detail in response) {
            put(detail.productId, detail)
          }
        }
      } else {
        emitter.onNext(emptyList())
      }
    // Completion follows both branches, so every subscriber gets exactly one list and then
    // completes.
    emitter.onComplete()
  }
}
