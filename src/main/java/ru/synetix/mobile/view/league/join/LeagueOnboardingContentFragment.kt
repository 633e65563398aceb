/*
 * Shows one onboarding page. The page is picked by an ordinal stored in the arguments, and it
 * supplies a title, a body text and an image. The image is loaded as a bitmap with rounded corners
 * and set once loading succeeds. Instances must be built through createInstance, because
 * onViewCreated reads the page from the arguments that createInstance writes.
 */
package ru.synetix.mobile.view.league.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.observe
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.view.BaseFragment

class LeagueOnboardingContentFragment : BaseFragment() {

    /**
     * Each entry bundles the drawable and the two string resources of one page. Entry order is the
     * page order, and the ordinal is what travels in the arguments, so reordering entries changes
     * which page an ordinal means.
     */
    enum class LeagueOnboardingPage(val imageRes: Int, val titleRes: Int, val contentRes: Int) {
        WHATS_NEW(
            R.drawable.league_onboarding_1,
            R.string.league_onboarding_title_1,
            R.string.league_onboarding_content_1
        ),
        CURRENCY(
            R.drawable.league_onboarding_2,
            R.string.league_onboarding_title_2,
            R.string.league_onboarding_content_2
        ),
        MEDALS(
            R.drawable.league_onboarding_3,
            R.string.league_onboarding_title_3,
            R.string.league_onboarding_content_3
        )
    }

    override val backgroundColorRes = R.color.gray_dark

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_league_onboarding_content, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turns the stored ordinal back into a page. Bundle.getInt gives 0 for a missing key, so
        // that case shows WHATS_NEW, while an ordinal outside the enum range throws.
        val page = LeagueOnboardingPage.values()[requireArguments().getInt(ARG_PAGE)]

        requireView().findViewById<TextView>(R.id.league_onboarding_title).setText(page.titleRes)
        requireView().findViewById<TextView>(R.id.league_onboarding_text).setText(page.contentRes)
        Glide.with(this)
            .asBitmap()
            .load(page.imageRes)
            .transform(
                RoundedCorners(
                    resources.getDimensionPixelSize(R.dimen.default_radius_small)
                )
            )
            .observe()
            .subscribeBy(
                onError = {},
                onSuccess = {
                    requireView().findViewById<ImageView>(R.id.league_onboarding_image)
                        .setImageBitmap(it)
                }
            )
    }

    companion object {
        private const val ARG_PAGE = "page"

        fun createInstance(page: LeagueOnboardingPage) =
            LeagueOnboardingContentFragment().addArguments {
                putInt(ARG_PAGE, page.ordinal)
            }
    }
}
