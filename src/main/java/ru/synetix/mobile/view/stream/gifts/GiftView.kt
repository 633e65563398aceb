/*
 * Renders one purchasable gift: its image, a price label styled by currency and markup state, and
 * a markup multiplier with a countdown. The setters only store wallet balances and flags, and
 * updateBuyEnabled reads xp, coins and streamWithLeagueTag, so those values must be set before
 * updateTimedValues runs. gift() loads the image and the price, while updateTimedValues()
 * recomputes whether the gift can be bought and its price. It then re-arms a one-second
 * main-thread timer while a cooldown or markup is still running. A click bounces the image only
 * when buying is enabled, but it always forwards the gift to the listener.
 */
package ru.synetix.mobile.view.stream.gifts

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.R
import ru.synetix.mobile.animations.BriskRunner
import ru.synetix.mobile.animations.reanimate
import ru.synetix.mobile.animations.runFor
import ru.synetix.mobile.animations.api.translateY
import ru.synetix.mobile.animations.core.Interpolators
import ru.synetix.mobile.animations.core.Seconds
import ru.synetix.mobile.domain.model.WalletCurrency
import ru.synetix.mobile.domain.model.stream.Gift
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.realNow
import ru.synetix.mobile.util.extension.loadImage
import ru.synetix.mobile.util.extension.roundedString
import ru.synetix.mobile.util.extension.toMinutesOrSecondsString
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.setDrawableStart
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.common.custom.ExtraAlphaFrameLayout

class GiftView : ExtraAlphaFrameLayout, Contextful {

	/**
	 * Chooses the price text and styling, and lastPriceType ensures that only a change of type
	 * restyles the label.
	 */
	enum class PriceType { XP, COIN_WITH_MARKUP, COIN_NO_MARKUP }

	constructor(context: Context) : super(context) {
		// Halting the previous runner keeps bounces from overlapping, and the listener is still
		// called for a disabled gift, so it must check purchasability itself.
		setOnClickListener {
			if(buyEnabled) {
				animRunner?.halt()
				animRunner = clickAnim.runFor(findViewById(R.id.gift_image))
			}

			panelGift?.let { clickListener?.invoke(it) }
		}
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		setOnClickListener {
			if(buyEnabled) {
				animRunner?.halt()
				animRunner = clickAnim.runFor(findViewById(R.id.gift_image))
			}

			panelGift?.let { clickListener?.invoke(it) }
		}
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		setOnClickListener {
			if(buyEnabled) {
				animRunner?.halt()
				animRunner = clickAnim.runFor(findViewById(R.id.gift_image))
			}

			panelGift?.let { clickListener?.invoke(it) }
		}
	}

	private var panelGift: UiPanelGift? = null

	private var xp = 0
	private var coins = 0
	private var inViewersLeague = false
	private var streamWithLeagueTag = false
	private var buyEnabled = false

	/**
	 * Holds the pending one-second refresh, which is disposed before each re-arm and when a null
	 * gift arrives.
	 */
	private var timerDisposable: Disposable? = null

	private var clickListener: ((UiPanelGift) -> Unit)? = null

	/**
	 * This is null until the first price update, so that first update always applies the
	 * appearance.
	 */
	private var lastPriceType: PriceType? = null

	private var animRunner: BriskRunner? = null
	/**
	 * Moves the image down by the dimension and back up, taking 0.2 s each way.
	 */
	val clickAnim = reanimate {
		val translationValue = resources.getDimension(R.dimen.gifts_panel_gift_anim_translation)
		val translationDuration = Seconds(0.2f)
		interpolated(Interpolators.AccelerateDecelerate) {
			translateY(0f..translationValue, translationDuration)
			translateY(translationValue..0f, translationDuration)
		}
	}

	override fun requireContext(): Context = context

	fun gift(panelGift: UiPanelGift?) {
		// A null gift only stops the refresh timer, and the current contents stay as they are.
		if(panelGift == null) {
			timerDisposable?.dispose()
			return
		}

		this.panelGift = panelGift
		val gift = panelGift.gift
		findViewById<ImageView>(R.id.gift_image).loadImage(gift.imageUrl)
		// Markup counts as active while the current time is before markupExpiredAt.
		updatePrice(gift, realNow() < gift.markupExpiredAt)
	}

	fun xp(xp: Int) {
		this.xp = xp
	}

	fun coins(coins: Int) {
		this.coins = coins
	}

	fun inViewersLeague(inViewersLeague: Boolean) {
		this.inViewersLeague = inViewersLeague
	}

	fun streamWithLeagueTag(streamWithLeagueTag: Boolean) {
		this.streamWithLeagueTag = streamWithLeagueTag
	}

	fun clickListener(listener: ((UiPanelGift) -> Unit)?) {
		clickListener = listener
	}

	/**
	 * This Single is cold, so each subscribe starts a fresh one-second delay and then calls
	 * updateTimedValues, which may subscribe again, giving a self-repeating tick.
	 */
	private val timer = Single.timer(1, TimeUnit.SECONDS, mainThread())
		.doOnSuccess { updateTimedValues() }

	fun updateTimedValues() {
		panelGift?.let { panelGift ->
			val gift = panelGift.gift
			val cooldown = realNow() < gift.cooldownReadyTs
			val priceMarkup = realNow() < gift.markupExpiredAt

			updateBuyEnabled(panelGift, cooldown)
			updatePrice(gift, priceMarkup)

			timerDisposable?.dispose()
			// Ticking stops once both the cooldown and the markup have passed; for example, a
			// markup ending in 3.5 s gets about four more ticks.
			if(cooldown || priceMarkup)
				timerDisposable = timer.subscribe()
		}
	}
	private fun updateBuyEnabled(panelGift: UiPanelGift, cooldown: Boolean) {
		val gift = panelGift.gift
		// XP gifts ignore cooldown, the disabled flag and the league tag, while coin gifts must
		// pass every check and are compared against priceWithMarkup.
		buyEnabled = when(gift.currency) {
			WalletCurrency.XP -> !panelGift.maxAmountReached && gift.price <= xp
			WalletCurrency.COIN -> streamWithLeagueTag
					&& !panelGift.maxAmountReached
					&& !gift.disabled
					&& !cooldown
					&& gift.priceWithMarkup <= coins
		}

		findViewById<TextView>(R.id.gift_price).isEnabled = buyEnabled
		// A gift that can't be bought is dimmed to 20% alpha rather than hidden.
		alpha = if(buyEnabled) 1f else 0.2f
	}

	private fun updatePrice(gift: Gift, priceMarkup: Boolean) {
		val type = when {
			gift.currency == WalletCurrency.XP -> PriceType.XP
			// The markup flag matters only for coin gifts, so XP always wins first.
			gift.currency == WalletCurrency.COIN && priceMarkup -> PriceType.COIN_WITH_MARKUP
			else -> PriceType.COIN_NO_MARKUP
		}

		val priceStr = gift.price.toSeparatedCountString()
		val priceView = findViewById<TextView>(R.id.gift_price)
		priceView.text = when(type) {
			PriceType.XP -> resources.getString(R.string.common_xp, priceStr)
			PriceType.COIN_NO_MARKUP -> priceStr
			// Shows the marked-up price, then the base price struck through in 60% white, for
			// example 150 followed by a struck-through 100.
			PriceType.COIN_WITH_MARKUP -> span {
				plain(gift.priceWithMarkup.toSeparatedCountString())
				space()
				strikeThrough(
					span {
						colorRes(" $priceStr ", R.color.white_60per)
					}
				)
			}
		}

		findViewById<TextView>(R.id.gift_markup).text = getMarkupString(gift)

		// Background and icon are reset only on a type change, which avoids repeating that work on
		// every tick.
		if(lastPriceType != type) {
			lastPriceType = type
			updatePriceAppearance(type)
		}
	}

	private fun updatePriceAppearance(priceType: PriceType) {
		val priceView = findViewById<TextView>(R.id.gift_price)
		when(priceType) {
			PriceType.XP -> {
				priceView.setBackgroundResource(R.drawable.bg_gift_price_xp)
				priceView.setDrawableStart(0)
			}
			PriceType.COIN_NO_MARKUP -> {
				priceView.setBackgroundResource(R.drawable.bg_gift_price_coins)
				priceView.setDrawableStart(R.drawable.ic_coin_mini_white)
			}
			PriceType.COIN_WITH_MARKUP -> {
				priceView.setBackgroundResource(R.drawable.bg_gift_price_markup)
				priceView.setDrawableStart(R.drawable.ic_coin_mini_white)
			}
		}
	}

	private fun getMarkupString(gift: Gift): CharSequence? {
		// Once the markup has expired, this returns null, which empties the markup label.
		if(gift.markupExpiredAt < realNow())
			return null

		// The ratio is the multiplier, so 150 / 100 gives x1.5, and a ratio of 1 or less shows
		// nothing.
		val priceRise = gift.priceWithMarkup.toDouble() / gift.price
		if(priceRise <= 1)
			return null

		return span {
			colorRes("x${priceRise.roundedString(1)}", R.color.pale_red)
			space()
			// Formats the remaining markup time, in milliseconds, as minutes or seconds.
			plain((gift.markupExpiredAt - realNow()).toMinutesOrSecondsString(TimeUnit.MILLISECONDS, resources))
		}
	}
}
