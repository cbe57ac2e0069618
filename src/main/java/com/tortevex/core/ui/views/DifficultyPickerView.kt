/*
 * Shows a difficulty level as an icon and a text label, with plus and minus buttons that step it
 * by one. Every write to difficulty runs through its setter into renderViewIfDifficultyInBounds,
 * which either pulls the value back into range or redraws. Levels run from 1 to maxDifficulty, the
 * length of the difficulty_icon array.
 */
package com.tortevex.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortevex.core.R
import com.tortevex.core.databinding.DifficultyPickerLayoutBinding
import com.tortevex.core.util.createDifficultyLabel

class DifficultyPickerView : ConstraintLayout {

    private val binding = DifficultyPickerLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read from XML in init. A later change only shows at the next render.
     */
    var useExtendedDifficultyLabel: Boolean = false

    /**
     * The initializer writes the field directly and skips the setter, so each constructor renders
     * the default itself.
     */
    var difficulty: Int = 3
        set(value) {
            field = value
            renderViewIfDifficultyInBounds(value)
        }

    val maxDifficulty: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The setter has already rendered the new value, so this call draws the same level a
        // second time.
        binding.btnPlus.setOnClickListener {
            difficulty += 1
            renderViewIfDifficultyInBounds(difficulty)
        }
        binding.btnMinus.setOnClickListener {
            difficulty -= 1
            renderViewIfDifficultyInBounds(difficulty)
        }

        val array = resources.obtainTypedArray(R.array.difficulty_icon)
        maxDifficulty = array.length()
        array.recycle()
        // Reads the attributes before the first render so that render uses the chosen label style.
        init(attrs)
        renderViewIfDifficultyInBounds(difficulty)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding.btnPlus.setOnClickListener {
            difficulty += 1
            renderViewIfDifficultyInBounds(difficulty)
        }
        binding.btnMinus.setOnClickListener {
            difficulty -= 1
            renderViewIfDifficultyInBounds(difficulty)
        }

        val array = resources.obtainTypedArray(R.array.difficulty_icon)
        maxDifficulty = array.length()
        array.recycle()
        init(attrs)
        renderViewIfDifficultyInBounds(difficulty)
    }

    fun init(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DifficultyPickerView)
        useExtendedDifficultyLabel =
            typedArray.getBoolean(R.styleable.DifficultyPickerView_useExtendedDifficultyLabel, false)
        typedArray.recycle()
    }

    private fun renderViewIfDifficultyInBounds(level: Int) {
        // Writing difficulty re-enters the setter, which renders the corrected value. With
        // maxDifficulty 9, a value of 10 becomes 9 and 0 becomes 1.
        if (level > maxDifficulty) {
            difficulty -= 1
            return
        } else if (level < 1) {
            difficulty += 1
            return
        }

        val array = resources.obtainTypedArray(R.array.difficulty_icon)
        binding.imgDifficultyIndicator.setImageResource(array.getResourceId(level - 1, 0))
        array.recycle()

        binding.txtDifficulty.text = if (useExtendedDifficultyLabel) {
            createDifficultyLabel(level, maxDifficulty, resources)
        } else {
            val names = resources.getStringArray(R.array.difficulty_name)
            // Splits the range into three bands. With maxDifficulty 9 the divisor is 3, so levels
            // 1-3 map to names[0], 4-6 to names[1] and 7-9 to names[2].
            names[(level - 1) / (maxDifficulty / 3)]
        }
    }
}
