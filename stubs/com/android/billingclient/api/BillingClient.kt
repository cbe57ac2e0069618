// Stand-in for the Google Play Billing Library (com.android.billingclient:billing 5.x), which the
// registry does not serve. There is no Play Store here: the product catalogue and the purchases are
// only what PlayStore holds, and it starts empty, so every user is unpaid unless a test adds a
// purchase itself.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val OK = 0
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * build accepts a missing listener and a missing enablePendingPurchases call, both of
         * which make the real builder throw; the listener is kept but never called here, whereas
         * the real client reports purchase results through it.
         */
        fun build(): BillingClient = BillingClient(listener)
    }

    var isReady = false
        private set

    /**
     * Reports OK at once, inside this call; the real client binds to the Play Store service first
     * and calls back later. The real client can also call onBillingServiceDisconnected, which this
     * stub never does.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    fun endConnection() {
        isReady = false
    }

    /**
     * Answers inside the call rather than asynchronously as the real client does.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        if (!isReady) return listener.onSkuDetailsResponse(notReady(), null)
        val found = params.skus.mapNotNull { PlayStore.product(it, params.type) }
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK, ""), found)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!isReady) return listener.onQueryPurchasesResponse(notReady(), emptyList())
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK, ""), PlayStore.purchases(params.productType))
    }

    /** No purchase screen exists here: a product can only be reported as owned or not buyable. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val sku = params.skuDetails ?: return BillingResult(BillingResponseCode.DEVELOPER_ERROR, "SKU details missing")
        if (PlayStore.purchases(sku.type).any { it.skus.contains(sku.sku) }) {
            return BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "")
        }
        return BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No Play Store on this device")
    }

    /**
     * There is no connection check here, unlike the query methods and unlike the real client.
     */
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val code = if (PlayStore.acknowledge(params.purchaseToken)) BillingResponseCode.OK else BillingResponseCode.ITEM_UNAVAILABLE
        listener.onAcknowledgePurchaseResponse(BillingResult(code, ""))
    }

    /**
     * The real client answers calls made while disconnected with SERVICE_DISCONNECTED, a code this
     * stub lacks.
     */
    private fun notReady() = BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "Not connected")

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

/** The in-memory store behind every BillingClient of the process: empty unless filled by a caller. */
object PlayStore {
    private val products = LinkedHashMap<String, SkuDetails>()
    private val owned = ArrayList<Purchase>()

    @JvmStatic
    @Synchronized
    fun addProduct(sku: String, type: String, price: String) {
        products[sku] = SkuDetails(sku, type, price)
    }

    @JvmStatic
    @Synchronized
    fun addPurchase(sku: String, type: String): Purchase =
        Purchase(listOf(sku), type, "token-" + sku + "-" + (owned.size + 1), Purchase.PurchaseState.PURCHASED, false)
            .also { owned.add(it) }

    @JvmStatic
    @Synchronized
    fun clear() {
        products.clear()
        owned.clear()
    }

    @Synchronized
    internal fun product(sku: String, type: String?) = products[sku]?.takeIf { type == null || it.type == type }

    @Synchronized
    internal fun purchases(type: String?) = owned.filter { type == null || it.type == type }

    @Synchronized
    internal fun acknowledge(token: String?): Boolean {
        val purchase = owned.firstOrNull { it.purchaseToken == token } ?: return false
        purchase.isAcknowledged = true
        return true
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String) {
    override fun toString() = "Response Code: $responseCode, Debug Message: $debugMessage"
}

class SkuDetails internal constructor(val sku: String, val type: String, val price: String)

class Purchase internal constructor(
    val skus: List<String>,
    internal val type: String,
    val purchaseToken: String,
    val purchaseState: Int,
    isAcknowledged: Boolean
) {
    var isAcknowledged = isAcknowledged
        internal set

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class SkuDetailsParams private constructor(val skus: List<String>, val type: String?) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type: String? = null
        fun setSkusList(skus: List<String>) = apply { this.skus = ArrayList(skus) }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String?) {
    class Builder internal constructor() {
        private var type: String? = null
        fun setProductType(type: String) = apply { this.type = type }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails?) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String?) {
    class Builder internal constructor() {
        private var token: String? = null
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}


interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
