/*
 * A compound quantity picker that inflates the element_to_basket layout into itself and shows one
 * action frame at a time, chosen by the state property. In the counter frame, the plus and minus
 * buttons and a numeric EditText all change count. Every text change runs through
 * afterTextChanged, which rounds the value up to a multiple of minCount and passes it to
 * handleNewProductQuantity. That method compares count with tempCount, the last value set with
 * setCount, and reports the difference to counterWatcher while the field is unfocused. Button
 * actions are forwarded to clickListener, and init(...) supplies both listeners.
 */
package dratalia.ru.auto3n.modules.components.counter_view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import dratalia.ru.auto3n.R
import kotlin.math.ceil

class CounterView @JvmOverloads constructor(
    context: Context,
    private var attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Read from the CounterView styleable when the view is built, defaulting to 0.
     */
    private var verticalPadding = 0
    private var horizontalPadding = 0

    lateinit var contentFrame: FrameLayout
        private set
    private lateinit var addFrame: FrameLayout
    private lateinit var toBasketProgress: FrameLayout
    private lateinit var counterEditText: EditText
    private lateinit var counterFrame: LinearLayout
    private lateinit var plus: FrameLayout
    private lateinit var minus: FrameLayout
    private lateinit var replaceFrame: FrameLayout
    private lateinit var returnFrame: FrameLayout
    private lateinit var seePricesFrame: FrameLayout
    /**
     * count is the current quantity; tempCount is the baseline it is compared against, and only
     * setCount and the empty Done case reassign it.
     */
    private var count = 0
    private var tempCount = 0
    /**
     * Mirrors the EditText focus. While true, over-long input is truncated and change reports are
     * held back until focus leaves.
     */
    private var focusOn = false
    var counterWatcher: CounterWatcher? = null

    fun init(counterWatcher: CounterWatcher, clickListener: CounterViewClickListener){
        this.counterWatcher = counterWatcher
        this.clickListener = clickListener
    }

    fun hideKeyboard() {
        resetFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Strips the space-prefixed suffix so that only the number stays while the user edits.
     */
    private fun removeSuffixIfNeeded(string: String): String = string.replace(" ${context.getString(R.string.items_suffix)}", "")

    /**
     * Adds the suffix unless the field is focused with a visible cursor, so text being edited
     * stays purely numeric.
     */
    private fun addSuffix(raw: String): String {
        return if (!(counterEditText.hasFocus() && counterEditText.isCursorVisible)) {
            "$raw ${context.getString(R.string.items_suffix)}"
        } else {
            raw
        }
    }

    private fun forceAddSuffix(raw: String): String {
        return "$raw ${context.getString(R.string.items_suffix)}"
    }

    private fun hideAll() {
        addFrame.visibility = View.GONE
        replaceFrame.visibility = View.GONE
        returnFrame.visibility = View.GONE
        seePricesFrame.visibility = View.GONE
        counterFrame.visibility = View.GONE
        toBasketProgress.visibility = View.GONE
    }

    /**
     * Focus moves to the progress frame so that the EditText does not take focus back.
     */
    fun resetFocus() {
        counterEditText.clearFocus()
        focusOn = false
        counterEditText.isCursorVisible = false
        toBasketProgress.requestFocus()
    }

    var state = StateWatcher.State.NONE
        set(value) {
            // Setting the same state again is ignored. Any other value hides every frame,
            // including the progress frame, and shows at most one; NONE leaves all of them hidden.
            if (value != field) {
                field = value
                hideAll()
                when (field) {
                    StateWatcher.State.ADD -> {
                        addFrame.visibility = View.VISIBLE
                    }
                    StateWatcher.State.COUNTER -> {
                        counterFrame.visibility = View.VISIBLE
                    }
                    StateWatcher.State.REPLACE -> {
                        replaceFrame.visibility = View.VISIBLE
                    }
                    StateWatcher.State.RETURN -> {
                        returnFrame.visibility = View.VISIBLE
                    }
                    StateWatcher.State.LOOK -> {
                        seePricesFrame.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }

    fun setLoading(loading: Boolean) {
        toBasketProgress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Both values are set, so the setText below reaches afterTextChanged with new equal to
     * tempCount, returns early and reports nothing.
     */
    fun setCount(count: Int) {
        tempCount = count
        this.count = count
        clearFocus()
        counterEditText.setText(addSuffix(count.toString()))
    }

    private var maxCount = 10
    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    private var minCount = 1
    fun setMinCount(minCount: Int) {
        this.minCount = minCount
    }

    fun setDisabledPlus(disabled: Boolean) {
        if (disabled) {
            plus.setBackgroundColor(ContextCompat.getColor(context, R.color.grey))
        } else {
            plus.setBackgroundColor(ContextCompat.getColor(context, R.color.c_ff8800))
        }
        plus.isEnabled = !disabled
    }

    private var countLimit = 999

    interface StateWatcher {
        fun onStateChanged(from: State, to: State)

        enum class State {
            ADD,
            COUNTER,
            REPLACE,
            RETURN,
            LOOK,
            NONE
        }
    }

    interface CounterWatcher {
        fun onChanged(direction: Direction, prev: Int, next: Int, delta: Int)

        fun onMinAchieved()

        enum class Direction {
            UP,
            DOWN,
            NONE
        }
    }

    private fun handleNewProductQuantity() {
        if (tempCount != count) {
            // This reduces to count <= minCount, because such a count can never fall in
            // minCount+1..maxCount. With minCount 1, a count of 1 or 0 fires it.
            if (count !in (minCount + 1)..maxCount && count in Int.MIN_VALUE..minCount) {
                counterWatcher?.onMinAchieved()
            }
            // This fires only when typed input crosses maxCount from a baseline at or below it.
            if (focusOn && tempCount <= maxCount && count > maxCount) {
                clickListener?.showOverMaxQuantityMessage()
            }
            if (!focusOn) {
                sendCountToWatcher()
            }
        }
    }

    private fun sendCountToWatcher() {
        // delta is prev minus next, so it is positive going down. A tempCount of 3 and a count of
        // 5 report UP, 3, 5, -2.
        counterWatcher?.onChanged(
            when {
                count < tempCount -> CounterWatcher.Direction.DOWN
                count > tempCount -> CounterWatcher.Direction.UP
                else -> CounterWatcher.Direction.NONE
            },
            tempCount,
            count,
            tempCount - count
        )
    }

    interface CounterViewClickListener {
        fun onReplaceInBasketClick()

        fun onReturnInBasketClick()

        fun onShowAnotherOffersClick()

        fun showOverMaxQuantityMessage()
    }

    private fun initViews() {

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CounterView,
            0, 0
        ).apply {
            try {
                // Attributes are read by index, and the typed array must be recycled even if a
                // read throws.
                verticalPadding = getInt(1, 0)
                horizontalPadding = getInteger(0, 0)
            } finally {
                recycle()
            }
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this CounterView, so the apply block configures
        // the view itself.
        val mainView = inflater.inflate(R.layout.element_to_basket, this, true).apply {
            isClickable = false
            isFocusable = false
            layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundColor(Color.TRANSPARENT)
            setOnTouchListener { _, _ -> false }
        }

        contentFrame = mainView.findViewById(R.id.toBasket_content)
        addFrame = mainView.findViewById(R.id.addFrame)
        replaceFrame = mainView.findViewById(R.id.replaceFrame)
        returnFrame = mainView.findViewById(R.id.returnFrame)
        seePricesFrame = mainView.findViewById(R.id.seePricesFrame)
        counterFrame = mainView.findViewById(R.id.counterFrame)
        toBasketProgress = mainView.findViewById(R.id.toBasketProgress)
        counterEditText = mainView.findViewById(R.id.toBasketCounter)
        plus = mainView.findViewById(R.id.counterPlus)
        minus = mainView.findViewById(R.id.counterMinus)

        // The cast needs toBasket_content to be a direct child of a CoordinatorLayout; gravity
        // then pins it to the bottom.
        val contentParams = contentFrame.layoutParams as CoordinatorLayout.LayoutParams
        contentParams.gravity = Gravity.BOTTOM
        mainView.requestLayout()

        initAdd()
        initReplace()
        initReturn()
        initSeePrices()
        initCounter()
    }

    private fun initAdd() {
        addFrame.setOnClickListener {
            // Switching to COUNTER before onPlusClick makes the first add click set the quantity
            // to one step.
            state = StateWatcher.State.COUNTER
            onPlusClick()
        }
    }

    private fun initReplace() {
        replaceFrame.setOnClickListener {
            clickListener?.onReplaceInBasketClick()
        }
    }

    private fun initReturn() {
        returnFrame.setOnClickListener {
            clickListener?.onReturnInBasketClick()
        }
    }

    private fun initSeePrices() {
        seePricesFrame.setOnClickListener {
            clickListener?.onShowAnotherOffersClick()
        }
    }

    var clickListener : CounterViewClickListener? = null

    private val maxInputDigits = 4

    /**
     * The init block comes after every property initializer, so the defaults are in place before
     * the views are wired.
     */
    init {
        initViews()
    }

    private fun initCounter() {
        plus.setOnClickListener {
            onPlusClick()
        }
        minus.setOnClickListener {
            hideKeyboard()
            counterEditText.clearFocus()
            // minCount is the step. With minCount 2, a count of 4 becomes 2; at zero or below the
            // view returns to ADD.
            count -= minCount
            if (count <= 0) {
                count = 0
                state = StateWatcher.State.ADD
                handleNewProductQuantity()
            } else {
                // Focus was cleared above, so afterTextChanged triggered by this setText reports
                // the change.
                counterEditText.setText(addSuffix(count.toString()))
                counterEditText.text?.let { counterEditText.setSelection(it.length) }
            }
        }
        counterEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (focusOn) {
                    // Input longer than maxInputDigits is replaced by its first three characters.
                    // This re-enters the watcher.
                    if (s.toString().length > maxInputDigits) {
                        val string = s.toString().substring(0, 3)
                        counterEditText.setText(string)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                counterEditText.text?.let {
                    if (it.isNotEmpty()) {
                        try {
                            // Only digits and minus signs are kept, which drops the suffix. An
                            // empty or unparsable result throws, and the catch resets the text to
                            // minCount.
                            val raw = s.toString().filter { Character.isDigit(it) || it == '-' }
                            // Round up to a multiple of minCount
                            val new = (minCount * ceil(raw.toInt().toDouble().div(minCount))).toInt()
                            if (new == tempCount) {
                                return
                            }
                            count = new
                            handleNewProductQuantity()
                        } catch (e: Throwable) {
                            counterEditText.setText(addSuffix(minCount.toString()))
                        }

                    }
                }
            }
        })
        // Returning false lets the EditText handle the touch normally. ACTION_DOWN first shows the
        // cursor and strips the suffix.
        counterEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                counterEditText.isCursorVisible = true
                val raw = counterEditText.text.toString().filter { Character.isDigit(it) }
                counterEditText.setText(raw)
                counterEditText.text?.let { counterEditText.setSelection(it.length) }
            }

            if (event.action == MotionEvent.ACTION_UP) {
                counterEditText.text?.let { counterEditText.setSelection(it.length) }
            }

            false
        }
        counterEditText.setOnFocusChangeListener { _, hasFocus ->
            focusOn = hasFocus
            if (!hasFocus) {
                counterEditText.isCursorVisible = false
            } else {
                // Gaining focus removes the suffix so that the user edits only the number.
                counterEditText.setText(removeSuffixIfNeeded(counterEditText.text.toString()))
            }
        }
        counterEditText.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                // Clearing focus first sets focusOn to false and hides the cursor. The setText
                // below then re-adds the suffix and reports the change.
                counterEditText.clearFocus()
                val raw = counterEditText.text.toString().filter { Character.isDigit(it) }
                counterEditText.setText(addSuffix(raw))
            }
            false
        }
        counterEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (counterEditText.text.isNotEmpty()) {
                    // While focused, the field holds digits only, so it parses directly.
                    count = counterEditText.text.toString().toInt()
                } else {
                    // When the field is empty, the baseline is restored as count and tempCount is
                    // zeroed. The setText below then reports that value as an UP change from 0.
                    count = tempCount
                    tempCount = 0
                }
                resetFocus()
                hideKeyboard()
                counterEditText.setText(addSuffix(count.toString()))
            }
            false
        }
        counterFrame.setOnClickListener {
            counterEditText.requestFocus()
            // Places the cursor after the digit characters before the keyboard opens.
            counterEditText.setSelection(counterEditText.text.count { Character.isDigit(it) })
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(counterEditText, 0)
        }
    }

    private fun onPlusClick() {
        hideKeyboard()
        count += minCount
        // This fires when the press takes count from at most maxCount to above it. With
        // maxCount 10, both 10 + 1 and 9 + 3 = 12 trigger it.
        if (count - minCount <= maxCount && count > maxCount) {
            clickListener?.showOverMaxQuantityMessage()
        }
        // Plus is disabled once count reaches countLimit, which is 999.
        setDisabledPlus(count >= countLimit)
        // This setText runs afterTextChanged, which may round count again and notifies the
        // watcher.
        counterEditText.setText(addSuffix(count.toString()))
        counterEditText.text?.let { counterEditText.setSelection(it.length) }
    }
}
