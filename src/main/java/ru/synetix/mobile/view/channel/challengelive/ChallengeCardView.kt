/*
 * Card view for one challenge, showing its title, description, author line, price, status badge
 * with finish date, two optional action buttons and a progress group. Each @ModelProp setter is
 * called by the generated Epoxy model and finds its child views by id, so those ids must already
 * exist in this view's layout before any setter runs. The setters share no state besides the child
 * views. Those that show or hide views set both branches, so rebinding a recycled card replaces
 * what the last challenge left.
 */
package ru.synetix.mobile.view.channel.challengelive

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import java.util.Calendar
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.util.now
import ru.synetix.mobile.util.extension.getDiffWithNow
import ru.synetix.mobile.util.extension.getLongTimeLeftString
import ru.synetix.mobile.util.extension.toDateString
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span

class ChallengeCardView : ConstraintLayout, Contextful {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    super(context, attrs, defStyleAttr)

  /**
   * Satisfies Contextful by returning the view's own context.
   */
  override fun requireContext(): Context = context

  @ModelProp
  fun title(title: String) {
    findViewById<TextView>(R.id.challenge_card_title).text = title
  }
  @ModelProp
  fun description(description: String) {
    findViewById<TextView>(R.id.challenge_card_description).text = description
  }

  @ModelProp
  fun author(authorName: String?) {
    // Builds the created-by label followed by the name in white; a null or empty name shows the
    // unknown-author string in white instead.
    findViewById<TextView>(R.id.challenge_card_author).text = span {
      plain(R.string.challenge_created_by)
      space()
      if (!authorName.isNullOrEmpty()) {
        colorRes(authorName, R.color.white)
      } else {
        colorRes(R.string.challenge_unknown_author, R.color.white)
      }
    }
  }

  @ModelProp
  fun fundAndPrice(fundAndPrice: Pair<Int?, Int>) {
    val (fund, price) = fundAndPrice
    // A non-null fund puts both numbers into one string, e.g. fund 1000 and price 50 use
    // challenge_fund_and_price. A null fund shows only the price through common_price.
    if (fund != null) {
      findViewById<TextView>(R.id.challenge_card_price).apply {
        text = resources.getString(
          R.string.challenge_fund_and_price,
          fund.toSeparatedCountString(),
          price.toSeparatedCountString()
        )
      }
    } else {
      findViewById<TextView>(R.id.challenge_card_price).apply {
        text = resources.getString(R.string.common_price, price.toSeparatedCountString())
      }
    }
  }

  @ModelProp
  fun status(statuses: Pair<UiChallengeStatus, Calendar?>) {
    val (challengeStatus, date) = statuses
    findViewById<TextView>(R.id.challenge_card_status).setText(challengeStatus.statusStringRes)
    findViewById<TextView>(R.id.challenge_card_status).setBackgroundColor(
      ContextCompat.getColor(context, challengeStatus.statusColorRes)
    )
    // The finish-date row appears only when a date is given and the status has a finish label;
    // otherwise it is hidden, so a recycled card drops the previous challenge's date.
    if (date != null && challengeStatus.finishDateStringRes != null) {
      findViewById<TextView>(R.id.challenge_card_finish_date).show()
      findViewById<TextView>(R.id.challenge_card_finish_date).text = span {
        plain(challengeStatus.finishDateStringRes)
        space()

        // Past dates show the date itself, future ones the time left
        val finishDateText =
          if (date.timeInMillis < now()) {
            date.toDateString(resources, true)
          } else {
            // The difference from now is treated as milliseconds when it is formatted as the time
            // left.
            date.getDiffWithNow().getLongTimeLeftString(TimeUnit.MILLISECONDS, resources)
          }
        colorRes(finishDateText, R.color.white)
      }
    } else {
      findViewById<TextView>(R.id.challenge_card_finish_date).hide()
    }
  }

  @ModelProp
  fun buttons(buttons: Pair<UiChallengeStatus.Button?, UiChallengeStatus.Button?>) {
    val (leftButton, rightButton) = buttons
    // Each button is shown with its own text and background only when its slot in the pair is
    // non-null; a null slot hides that button.
    findViewById<Button>(R.id.challenge_card_left_btn).apply {
      if (leftButton != null) {
        show()
        setText(leftButton.textRes)
        setBackgroundResource(leftButton.bgRes)
      } else {
        hide()
      }
    }

    findViewById<Button>(R.id.challenge_card_right_btn).apply {
      if (rightButton != null) {
        show()
        setText(rightButton.textRes)
        setBackgroundResource(rightButton.bgRes)
      } else {
        hide()
      }
    }
  }

  @ModelProp
  fun isLoading(isLoading: Boolean) {
    findViewById<Group>(R.id.challenge_card_progress).apply {
      if (isLoading) show() else hide()
    }
  }

  @ModelProp
  fun leftButtonListener(listener: ButtonListener?) {
    // The click handler is set even when the listener is null, so a click then does nothing
    // instead of running an earlier card's callback.
    findViewById<Button>(R.id.challenge_card_left_btn).setOnClickListener { listener?.listener?.invoke() }
  }

  @ModelProp
  fun rightButtonListener(listener: ButtonListener?) {
    findViewById<Button>(R.id.challenge_card_right_btn).setOnClickListener { listener?.listener?.invoke() }
  }

  /**
   * As a data class, its equality compares both the challenge and the callback object.
   */
  data class ButtonListener(val challenge: Challenge, val listener: () -> Unit)
}
