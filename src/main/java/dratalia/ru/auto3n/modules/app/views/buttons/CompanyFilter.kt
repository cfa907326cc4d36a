/*
 * Toggleable filter chip that shows a label and an optional icon inside an inflated layout, and
 * swaps between two background drawables depending on its checked state. Styled attributes set the
 * label, icon, text size, starting state and both backgrounds, and the init block applies them
 * once to the inflated views. Each click flips the state, repaints the background, reports the
 * company id and new state to the state listener, and then calls any listener the caller supplied.
 */
package dratalia.ru.auto3n.modules.app.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import dratalia.ru.auto3n.R

class CompanyFilter @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var companyId = 0L
    private var text = ""
    private var textSize = 28f
    private var backgroundOn = R.drawable.shape_rect_rounded_orange
    private var backgroundOff = R.drawable.shape_rect_rounded_gray
    private var icon = 0
    private var isChecked = false
    /**
     * The default listener only prints the new state, so clicks work before
     * setOnChangedStateListener is called.
     */
    private var onChangedStateListener: OnChangeStateListener = object : OnChangeStateListener {
        override fun onStateChanged(filterId: Long, isChecked: Boolean) {
            println(isChecked.toString())
        }
    }
    interface OnChangeStateListener {
        fun onStateChanged(filterId: Long, isChecked: Boolean)
    }

    init {
        // Load attributes
        val a = context.obtainStyledAttributes(
                attrs, R.styleable.CompanyFilter
        )

        try {
            // The indices are positions in the CompanyFilter styleable array. Each read falls back
            // to the field's current value when the attribute is absent.
            text = a.getString(4) ?: text
            icon = a.getResourceId(3, icon)
            isChecked = a.getBoolean(2, isChecked)
            // getDimension returns pixels, so the size is later applied with COMPLEX_UNIT_PX. The
            // 28f default is likewise treated as pixels.
            textSize = a.getDimension(5, textSize)
            backgroundOn = a.getResourceId(1, backgroundOn)
            backgroundOff = a.getResourceId(0, backgroundOff)
        } finally {
            a.recycle()
        }

        addView(inflate(context, R.layout.layout_compnay_filter, null))

        findViewById<TextView>(R.id.filterText).text = text
        findViewById<TextView>(R.id.filterText).setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        // An icon id of 0 means no icon was given, so the image view is removed from the layout.
        if(icon != 0)
            findViewById<ImageView>(R.id.filterIcon).setImageResource(icon)
        else
            findViewById<ImageView>(R.id.filterIcon).visibility = View.GONE
        changeBackground()

        // Passing an empty listener through the override installs the toggle-and-notify behaviour
        // even if no caller ever sets a click listener.
        setOnClickListener() {
        }
    }

    private fun changeBackground() {
        findViewById<FrameLayout>(R.id.filterComponent)
                .background = if(isChecked) context.getDrawable(backgroundOn) else context.getDrawable(backgroundOff)
    }

    fun setCompanyId(companyId: Long) {
        this.companyId = companyId
    }
    fun setIconRes(iconRes: Int) {
        icon = iconRes
        findViewById<ImageView>(R.id.filterIcon).setImageResource(iconRes)
        findViewById<ImageView>(R.id.filterIcon).visibility = if (iconRes != 0) View.VISIBLE else View.GONE
    }

    fun setText(text: String) {
        this.text = text
        findViewById<TextView>(R.id.filterText).text = text
    }

    /**
     * This only repaints the background. Unlike a click, it does not call the state listener.
     */
    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
        changeBackground()
    }

    fun isChecked(): Boolean = isChecked

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener() {
            // The state is toggled before either listener runs, so both listeners see the new
            // state.
            setChecked(!isChecked)
            onChangedStateListener.onStateChanged(companyId, isChecked)
            onClickListener?.onClick(it)
        }
    }

    fun setOnChangedStateListener(onChangedStateListener: OnChangeStateListener) {
        this.onChangedStateListener = onChangedStateListener
    }
}
