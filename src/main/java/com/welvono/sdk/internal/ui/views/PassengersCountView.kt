/*
 * A minus/plus stepper that shows a number. The host supplies the two click callbacks, the label
 * texts, the enabled states and the count. The view only forwards clicks and never changes the
 * shown count itself.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.ChipIcons
import com.welvono.sdk.databinding.TaPassengersCountViewBinding

internal class PassengersCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding by viewBinding(TaPassengersCountViewBinding::bind)

    private fun onPlusClick(plusCallback: () -> Unit, view: View) {
        plusCallback()
    }

    private fun onMinusClick(minusCallback: () -> Unit, view: View) {
        minusCallback()
    }

    fun setCallbacks(
        minusCallback: () -> Unit,
        plusCallback: () -> Unit
    ) {
        binding.minusView.setOnClickListener { view ->
            onMinusClick(
                minusCallback,
                view
            )
        }
        binding.plusView.setOnClickListener { view -> onPlusClick(plusCallback, view) }
    }

    /**
     * Both arguments are string resource ids, passed plus first and minus second, which is the
     * reverse of the order in setCallbacks.
     */
    fun setLabels(plusLabel: Int, minusLabel: Int) {
        binding.minusLable.text = context.getText(minusLabel)
        binding.plusLable.text = context.getText(plusLabel)
    }

    /**
     * Both flags default to true, so a call with no arguments re-enables both buttons.
     */
    fun setButtonsEnabled(minusEnabled: Boolean = true, plusEnabled: Boolean = true) {
        binding.minusView.isEnabled = minusEnabled
        binding.plusView.isEnabled = plusEnabled
    }

    fun setPassengerCount(count: Int){
        binding.passengersCount.text = count.toString()
    }

    /**
     * The inflate must run before binding is used, because the binding is made from this view's
     * inflated children; the two button icons come from ChipIcons.
     */
    init {
        inflate(context, R.layout.ta_passengers_count_view, this)
        binding.plusView.setImageResource(ChipIcons.plus.icon.resId())
        binding.minusView.setImageResource(ChipIcons.minus.icon.resId())
    }
}
