/*
 * Edits a GuestsInfo locally, without a view model: it starts from the argument or a default
 * GuestsInfo, each counter callback builds a new value through update, and render syncs every
 * counter with it. Done returns the value under GUESTS_REQUEST_KEY and pops. Because info is read
 * from the arguments in onViewCreated, a recreated view starts again from the argument.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentGuestsBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.views.CounterClickType
import com.welvono.sdk.internal.domain.hotels.guests.ChildrenId
import com.welvono.sdk.internal.domain.hotels.guests.ChildrenInfo
import com.welvono.sdk.internal.domain.hotels.guests.GuestsInfo
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.utils.getParcelableCompat

/**
 * The guests: adults (at least one) and up to four children, each with an age.
 */
internal class GuestsFragment : BaseFragment(R.layout.ta_fragment_guests) {

    private val binding by viewBinding(TaFragmentGuestsBinding::bind)
    /**
     * There are four child rows, one per possible child, and the list is lazy because binding
     * needs the view to exist.
     */
    private val childViews by lazy { with(binding) { listOf(child1, child2, child3, child4) } }
    /**
     * This is assigned in onViewCreated before any callback or render can run.
     */
    private lateinit var info: GuestsInfo

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        info = requireArguments().getParcelableCompat(SearchHotelsFragment.GUESTS_ARG, GuestsInfo::class.java) ?: GuestsInfo()
        with(binding) {
            adults.setTitle(R.string.ta_hotels_guests_adults_title)
            adults.setDescription(R.string.ta_hotels_guests_adults_description)
            // update ignores any adult count outside 1..MAX_ADULTS, so a decrease at 1 or an
            // increase at 4 changes nothing.
            adults.setCallback { update(adults = info.adultsCount + it.step) }
            children.setTitle(R.string.ta_hotels_guests_children_title)
            children.setDescription(R.string.ta_hotels_guests_children_description)
            children.setCallback { click ->
                val count = info.childrenCount + click.step
                // Growing the list keeps the existing children and adds a ChildrenInfo with the
                // next ChildrenId, while shrinking drops children from the end. For example, with
                // 2 children an increase builds a list of 3 in which the first two are kept and
                // the third is ChildrenInfo(entries[2]).
                if (count in 0..ChildrenId.entries.size) {
                    update(children = List(count) { info.childrenList.getOrNull(it) ?: ChildrenInfo(ChildrenId.entries[it]) })
                }
            }
            childViews.forEachIndexed { index, childView ->
                childView.setTitle(CHILD_TITLES[index])
                childView.setDescription(null)
                childView.setCallback { click ->
                    val child = info.childrenList[index]
                    val age = child.age + click.step
                    // Ages stay within 0..MAX_AGE, so an increase at 17 gives 18 and is ignored.
                    if (age in 0..MAX_AGE) {
                        update(children = info.childrenList.toMutableList().apply { set(index, child.copy(age = age)) })
                    }
                }
            }
            doneBtn.setOnClickListener {
                setFragmentResult(SearchHotelsFragment.GUESTS_REQUEST_KEY, bundleOf(SearchHotelsFragment.RESULT_KEY to info))
                findNavController().popBackStack()
            }
        }
        render()
    }

    /**
     * Gives +1 for INCREASE and -1 for any other click.
     */
    private val CounterClickType.step get() = if (this == CounterClickType.INCREASE) 1 else -1

    private fun update(adults: Int = info.adultsCount, children: List<ChildrenInfo> = info.childrenList) {
        // The adult range check runs on every update, including changes to children only, which
        // pass the current adultsCount.
        if (adults !in 1..MAX_ADULTS) return
        // childrenCount is always taken from the list's size, so the two cannot disagree.
        info = GuestsInfo(adults, children.size, children)
        render()
    }

    private fun render() = with(binding) {
        adults.setCount(info.adultsCount)
        // The buttons are disabled at the same limits that update enforces.
        adults.setButtonsEnabled(info.adultsCount > 1, info.adultsCount < MAX_ADULTS)
        children.setCount(info.childrenCount)
        // Adding children is disabled once every child row is used, which is four.
        children.setButtonsEnabled(info.childrenCount > 0, info.childrenCount < childViews.size)
        childViews.forEachIndexed { index, childView ->
            val child = info.childrenList.getOrNull(index)
            // Rows without a child are hidden, and the age and buttons are set only on the rows
            // that are shown.
            childView.isVisible = child != null
            child?.let {
                childView.setAge(it.age)
                childView.setButtonsEnabled(it.age > 0, it.age < MAX_AGE)
            }
        }
    }

    private companion object {
        const val MAX_ADULTS = 4
        const val MAX_AGE = 17
        val CHILD_TITLES = listOf(
            R.string.ta_hotels_guests_children_1,
            R.string.ta_hotels_guests_children_2,
            R.string.ta_hotels_guests_children_3,
            R.string.ta_hotels_guests_children_4,
        )
    }
}
