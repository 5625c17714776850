/*
 * setProducts turns the paywall's products into a list of Options inside a StateFlow that the
 * screen collects. select rewrites that list so that only the tapped product is marked selected,
 * and selectedOption reads the current mark.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.paywall

import android.content.Context
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPeriodUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The paywall's plans, one per subscription period, and which one is selected. The highlighted period
 * is selected first and carries the badge; without a product of that period the first plan is selected.
 */
class PlanSelector(private val highlighted: Period) {

    enum class Period(val unit: SelnodexPeriodUnit, val titleRes: Int, val perRes: Int) {
        WEEK(SelnodexPeriodUnit.WEEK, R.string.weekly, R.string.per_week),
        MONTH(SelnodexPeriodUnit.MONTH, R.string.monthly, R.string.per_month),
        YEAR(SelnodexPeriodUnit.YEAR, R.string.yearly, R.string.per_year)
    }

    private val options = MutableStateFlow<List<Option>>(emptyList())

    /** Products of other periods (or none) have no plan. */
    fun setProducts(products: List<SelnodexPaywallProduct>) {
        // A product is kept only when its period unit matches one of the three Periods; a product
        // with no subscription details or with another unit is dropped.
        val plans = products.mapNotNull { product ->
            Period.entries.firstOrNull { it.unit == product.subscriptionDetails?.periodUnit }?.let { product to it }
        }
        // Example: given monthly and yearly products with WEEK highlighted, there is no week plan,
        // so the first plan (monthly) is selected and no plan gets the badge. An empty list leaves
        // no option selected.
        val selected = plans.firstOrNull { it.second == highlighted } ?: plans.firstOrNull()
        // === compares the pair objects, so only one option is selected even when two products
        // share the highlighted period, while every plan of that period gets the badge.
        options.value = plans.map { Option(it.first, it.second, it === selected, it.second == highlighted) }
    }

    fun optionsFlow(): StateFlow<List<Option>> = options

    fun selectedOption(): Option? = options.value.firstOrNull { it.isSelected }

    fun select(option: Option) {
        // Matches options by product equality and leaves each badge unchanged.
        options.value = options.value.map { it.copy(isSelected = it.product() == option.product()) }
    }

    data class Option(
        private val item: SelnodexPaywallProduct,
        private val period: Period,
        val isSelected: Boolean,
        private val badge: Boolean
    ) {
        fun product(): SelnodexPaywallProduct = item

        fun hasBadge(): Boolean = badge

        fun title(context: Context): String = context.getString(period.titleRes)

        fun subtitle(): String = item.price.localizedString

        /**
         * Returns the per-period text from perRes; the localized price is in subtitle.
         */
        fun price(context: Context): String = context.getString(period.perRes)
    }
}
