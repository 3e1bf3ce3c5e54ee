// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (not served here): a tab title whose text colour
// passes from normalColor to selectedColor as its page becomes the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.animation.ArgbEvaluator
import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ColorTransitionPagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
    var normalColor = 0
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setSingleLine()
    }

    override fun onSelectionFraction(fraction: Float) {
        setTextColor(ArgbEvaluator().evaluate(fraction, normalColor, selectedColor) as Int)
    }
}
