/*
 * Image view that shows one of three drawables, as its background, for an active, normal or
 * undecided state. Styled attributes may replace the three drawables and the starting state before
 * the first refresh. setState stores a state and redraws. A click switches ACTIVE to NORMAL and
 * any other state to ACTIVE, then calls the caller's listener.
 */
package dratalia.ru.auto3n.modules.app.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import dratalia.ru.auto3n.R

class StatesCheckBox @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ImageView(context, attrs, defStyle) {

    private var resActive: Int = R.drawable.ic_active_check
    private var resNormal: Int = R.drawable.ic_normal_check
    private var resUndecided: Int = R.drawable.ic_undecided_check
    private var state: State = State.NORMAL

    init {
        resActive = R.drawable.ic_active_check
        resNormal = R.drawable.ic_normal_check
        resUndecided = R.drawable.ic_undecided_check

        state = State.NORMAL

        // Without attrs, the default drawables and the NORMAL state stay in place.
        attrs?.let { preparationAttrs(it) }
        preparationView(context)
    }

    private fun preparationAttrs(attrs: AttributeSet) {
        // Load attributes
        val a = context.obtainStyledAttributes(
                attrs, R.styleable.StatesCheckBox
        )

        try {
            resActive = a.getResourceId(1, R.drawable.ic_active_check)
            resNormal = a.getResourceId(2, R.drawable.ic_normal_check)
            resUndecided = a.getResourceId(3, R.drawable.ic_undecided_check)
            // The stored integer indexes State.values() in declaration order, so the default 1
            // gives NORMAL and 2 gives UNDECIDED. A value outside 0 to 2 throws.
            state = State.values()[a.getInt(0, 1)]
        } finally {
            a.recycle()
        }
    }

    private fun preparationView(context: Context) {
        refreshIcon(context)
    }

    /**
     * The when covers all three enum values, so every state maps to exactly one drawable and no
     * else branch is needed.
     */
    private fun refreshIcon(context: Context) {
        showAsRes(
                context,
                when (state) {
                    State.ACTIVE -> resActive
                    State.NORMAL -> resNormal
                    State.UNDECIDED -> resUndecided
                }
        )
    }

    private fun showAsRes(context: Context, res: Int) {
        setBackgroundResource(R.drawable.selector_ripple)
        setBackgroundResource(res)
    }

    fun setState(state: State) {
        this.state = state
        refreshIcon(context)
    }

    fun getState(): State = state

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener() {
            state = when (state) {
                State.ACTIVE -> State.NORMAL
                else -> State.ACTIVE
            }
            l?.onClick(it)
        }
    }

    enum class State {
        ACTIVE,
        NORMAL,
        UNDECIDED
    }
}
