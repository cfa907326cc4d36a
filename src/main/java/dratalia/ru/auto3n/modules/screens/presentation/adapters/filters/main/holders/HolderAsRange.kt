/*
 * A RecyclerView holder that edits one numeric range filter through a lower text field, an upper
 * text field and a two-thumb RangeSlider, keeping all three in step with the filter's selectedMin
 * and selectedMax. bind stores the item, resets the listeners and text, and sets the slider bounds
 * from the filter's min and max. Typed text is applied only after a pause, by a coroutine that
 * clamps it against the bound and the other thumb; leaving a field clamps the value at once.
 * Slider drags write the rounded thumb value into the matching field, and onRangeChange fires
 * whenever a value is committed.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.slider.RangeSlider
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dratalia.ru.auto3n.databinding.FilterRangeBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsRange
import dratalia.ru.auto3n.presentation.utils.dpToPx
import dratalia.ru.auto3n.presentation.utils.smsconfirmationview.hideKeyboard

class HolderAsRange(itemView: View, val onRangeChange : () -> Unit) : RecyclerView.ViewHolder(itemView) {

    val binding = FilterRangeBinding.bind(itemView)

    /**
     * Both text watchers share this one job, so a keystroke in either field cancels the other
     * field's pending update, and bind cancels it so a recycled holder does not apply text typed
     * for the previous item.
     */
    private var job: Job? = null
    /**
     * Debounce delay in milliseconds.
     */
    val pause = 1250L

    /**
     * Set by bind before any listener is attached; every listener reads the filter through it.
     */
    lateinit var data: ItemAsRange

    private val minTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) { }

        override fun afterTextChanged(s: Editable) {

            // Cancelling first restarts the wait on every keystroke, so only the last edit after
            // 1250 ms of quiet is applied.
            job?.cancel()

            // Text set while the field is unfocused does not schedule an update.
            if (binding.min.hasFocus()) {

                // Blank text falls back to the filter's lower bound truncated to a whole number,
                // so the slider snaps to the bound.
                var x: Float =
                    if (s.isNotBlank())
                        s.toString().toFloat()
                    else data.filter.range.min?.toLong()?.toFloat() ?: 0f

                // The upper thumb and the bound are read now, at keystroke time, not after the
                // delay.
                val maxOld = binding.slider.values[1]
                val minLast = data.filter.range.min?.toLong()?.toFloat() ?: 0f

                // Apply the typed value only after the user stops typing for a while
                job = CoroutineScope(Dispatchers.Default).launch {
                    delay(pause)
                    withContext(Dispatchers.Main) {

                        // The lower bound is clamped first and the upper thumb second; with bound
                        // 100 and upper thumb 500, typing 50 gives 100 and typing 900 gives 500.
                        if (x < minLast) x = minLast
                        if (x > maxOld) x = maxOld

                        // Blank text clears the selection to null even though the slider moves to
                        // the bound.
                        data.filter.range.selectedMin = if (s.isNotBlank()) x.toString().toDouble() else null
                        binding.slider.setValues(listOf(x, maxOld))

                        hideKeyboard(binding.min)
                        // Focus listeners are removed around clearFocus so the focus-loss clamp
                        // does not run again and call onRangeChange a second time; they are then
                        // reattached.
                        binding.min.removeOnFocusChangeListener(minFocusChangeListener)
                        binding.max.removeOnFocusChangeListener(maxFocusChangeListener)
                        binding.min.clearFocus()
                        binding.min.setOnFocusChangeListener(minFocusChangeListener)
                        binding.max.setOnFocusChangeListener(maxFocusChangeListener)

                        onRangeChange.invoke()
                    }
                }
            }
        }
    }

    private val maxTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) { }

        override fun afterTextChanged(s: Editable) {

            job?.cancel()

            if (binding.max.hasFocus()) {

                // The lower thumb is captured before the delay, just as the upper thumb is in the
                // min watcher.
                val minOld = binding.slider.values[0]

                var x: Float =
                    if (s.isNotBlank())
                        s.toString().toFloat()
                    else ceil(data.filter.range.max ?: 0.0).toFloat()

                // The upper bound is rounded up, so a max of 99.2 allows 100.
                val maxLast = ceil(data.filter.range.max ?: 0.0).toFloat()

                // Apply the typed value only after the user stops typing for a while
                job = CoroutineScope(Dispatchers.Default).launch {
                    delay(pause)
                    withContext(Dispatchers.Main) {

                        // With bound 100 and lower thumb 20, typing 150 gives 100 and typing 5
                        // gives 20.
                        if (x > maxLast) x = maxLast
                        if (x < minOld) x = minOld

                        data.filter.range.selectedMax = if (s.isNotBlank()) x.toString().toDouble() else null
                        binding.slider.setValues(listOf(minOld, x))

                        hideKeyboard(binding.max)
                        binding.min.removeOnFocusChangeListener(minFocusChangeListener)
                        binding.max.removeOnFocusChangeListener(maxFocusChangeListener)
                        binding.max.clearFocus()
                        binding.min.setOnFocusChangeListener(minFocusChangeListener)
                        binding.max.setOnFocusChangeListener(maxFocusChangeListener)

                        onRangeChange.invoke()
                    }
                }
            }
        }
    }

    /**
     * On focus loss, a typed value outside the allowed span is clamped at once and committed
     * without waiting for the debounce. The filter and callback are touched only when clamping is
     * needed, and the text field keeps the typed text.
     */
    val minFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus) {
            // Blank text is left alone here; the min watcher handles the blank case.
            if (binding.min.text.toString().isNotBlank()) {

                var x = binding.min.text.toString().toFloat()
                val maxOld = binding.slider.values[1]
                val minLast = data.filter.range.min?.toLong()?.toFloat() ?: 0f

                if (x < minLast || x > maxOld) {
                    if (x < minLast) x = minLast
                    if (x > maxOld) x = maxOld

                    data.filter.range.selectedMin = x.toString().toDouble()
                    binding.slider.setValues(listOf(x, maxOld))

                    onRangeChange.invoke()
                }
            }
        }
    }

    /**
     * Mirrors the min listener: it clamps to the rounded-up bound first, then to the lower thumb.
     * For example, with bound 100 and lower thumb 20, 150 becomes 100.
     */
    val maxFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus) {
            if (binding.max.text.toString().isNotBlank()) {

                val minOld = binding.slider.values[0]
                var x = binding.max.text.toString().toFloat()
                val maxLast = ceil(data.filter.range.max ?: 0.0).toFloat()

                if (x > maxLast || x < minOld) {
                    if (x > maxLast) x = maxLast
                    if (x < minOld) x = minOld

                    data.filter.range.selectedMax = x.toString().toDouble()
                    binding.slider.setValues(listOf(minOld, x))

                    onRangeChange.invoke()
                }
            }
        }
    }

    private val sliderTouchListener = object : RangeSlider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: RangeSlider) { }

        // The callback fires once when the drag ends, not on each step.
        override fun onStopTrackingTouch(slider: RangeSlider) {
            onRangeChange.invoke()
        }
    }

    /**
     * fromUser skips the values set by setValues in bind and in the watchers. Checking values[0]
     * first means that when both thumbs sit on the same value, the lower field is updated.
     */
    private val sliderChangeListener = RangeSlider.OnChangeListener { slider, value, fromUser ->
        if (fromUser) {
            if (value == slider.values[0]) {
                // The lower thumb is truncated and the upper thumb rounded up, so thumbs at 12.7
                // and 12.2 show "12" and "13" and are stored as 12.0 and 13.0.
                val min = slider.values[0].toLong().toFloat()
                val minString = slider.values[0].toLong().toString()
                // The watcher is detached during setText so drag updates do not schedule the
                // debounced apply. setSelection puts the cursor at the end of the new text.
                binding.min.removeTextChangedListener(minTextWatcher)
                binding.min.setText(minString)
                binding.min.setSelection(binding.min.length())
                binding.min.addTextChangedListener(minTextWatcher)
                data.filter.range.selectedMin = min.toString().toDouble()
            } else if (value == slider.values[1]) {
                val max = ceil(slider.values[1])
                val maxString = ceil(slider.values[1]).toLong().toString()
                binding.max.removeTextChangedListener(maxTextWatcher)
                binding.max.setText(maxString)
                binding.max.setSelection(binding.max.length())
                binding.max.addTextChangedListener(maxTextWatcher)
                data.filter.range.selectedMax = max.toString().toDouble()
            }
        }
    }

    fun bind(
        data: ItemAsRange,
    ) {
        job?.cancel()
        this.data = data

        // Gives the TextInputLayout end icon a 40 dp minimum touch size, 8 px padding and zero
        // start margin; the icon is found by Material's own view id.
        val minButton =
            binding.minLayout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon)
        minButton.minimumHeight = dpToPx(binding.root.context, 40)
        minButton.minimumWidth = dpToPx(binding.root.context, 40)
        minButton.setPadding(8, 8, 8, 8)
        val minLayoutParams = minButton.layoutParams as ViewGroup.MarginLayoutParams
        minLayoutParams.marginStart = dpToPx(binding.root.context,0)
        minButton.layoutParams = minLayoutParams

        val maxButton =
            binding.maxLayout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon)
        maxButton.minimumHeight = dpToPx(binding.root.context, 40)
        maxButton.minimumWidth = dpToPx(binding.root.context, 40)
        maxButton.setPadding(8, 8, 8, 8)
        val maxLayoutParams = maxButton.layoutParams as ViewGroup.MarginLayoutParams
        maxLayoutParams.marginStart = dpToPx(binding.root.context,0)
        maxButton.layoutParams = maxLayoutParams


        binding.title.text = (data.filter.name)

        // Removing before adding keeps rebinds from stacking duplicate listeners on the same
        // slider.
        binding.slider.removeOnSliderTouchListener(sliderTouchListener)
        binding.slider.addOnSliderTouchListener(sliderTouchListener)
        binding.slider.removeOnChangeListener(sliderChangeListener)
        binding.slider.addOnChangeListener(sliderChangeListener)

        // Watchers are detached while the stored selection is written into the fields, so
        // rebinding schedules no update.
        binding.min.removeTextChangedListener(minTextWatcher)
        binding.max.removeTextChangedListener(maxTextWatcher)

        // A null selection shows empty text, and the hint then shows the bound.
        val min = data.filter.range.selectedMin?.toLong()?.toString() ?: ""
        val max = data.filter.range.selectedMax?.let { ceil(it).toLong().toString() } ?: ""

        binding.min.setText(min)
        binding.max.setText(max)

        binding.min.addTextChangedListener(minTextWatcher)
        binding.max.addTextChangedListener(maxTextWatcher)

        binding.min.hint = (data.filter.range.min?:0.0).toLong().toString()
        binding.max.hint = ceil(data.filter.range.max?:0.0).toLong().toString()

        binding.min.onFocusChangeListener = minFocusChangeListener
        binding.max.onFocusChangeListener = maxFocusChangeListener

        // maxXDefault holds the lower thumb's start and minYDefault the upper thumb's start, each
        // falling back to the rounded bound when nothing is selected.
        val maxXDefault = data.filter.range.selectedMin ?: (data.filter.range.min?:0.0).toLong().toDouble()
        val minYDefault = data.filter.range.selectedMax ?: ceil(data.filter.range.max?:0.0)

        binding.slider.setValues(
            listOf(
                maxXDefault.toFloat(),
                minYDefault.toFloat()
            )
        )


        // Bounds are rounded outward the same way as elsewhere in the holder: a min of 3.7 and a
        // max of 8.2 give a slider from 3 to 9.
        val minLast = data.filter.range.min?.toLong()?.toFloat() ?: 0f
        val maxLast = ceil(data.filter.range.max?:0.0).toFloat()

        binding.slider.valueFrom = minLast
        if (minLast == maxLast) {
            // The slider needs valueTo above valueFrom, so a single-value range is shown disabled
            binding.slider.valueTo = maxLast + 0.01f
            binding.slider.isEnabled = false
        } else {
            binding.slider.valueTo = maxLast
            binding.slider.isEnabled = true
        }
    }
}
