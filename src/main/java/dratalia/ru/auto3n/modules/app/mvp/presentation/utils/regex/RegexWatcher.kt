/*
 * Guards an EditText with a Matcher, checking each edit after it lands and rolling a rejected edit
 * back to the text held before it. beforeTextChanged and onTextChanged record the old and new
 * text. afterTextChanged detaches the watcher, tests the edited text, restores or reports it, then
 * reattaches. The listener is optional: it hears about accepted and rejected changes, and is
 * skipped while unset.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.regex

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class RegexWatcher(private val et: EditText, private val matcher: Matcher): TextWatcher {

    private var strBefore: String = et.text.toString()
    private var strCurrent: String = et.text.toString()

    lateinit var onValueChangedListener: OnValueChangedListener

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        strBefore = s.toString()

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        strCurrent = s.toString()
    }

    override fun afterTextChanged(s: Editable) {
        // Detaching first keeps s.replace from calling back into this watcher.
        et.removeTextChangedListener(this)
        val str = s.toString()
        if(!matcher.match(str)) {
            s.replace(0, s.length, strBefore)
            if (this::onValueChangedListener.isInitialized) onValueChangedListener.onValueCorrupted(str,strBefore)
            et.addTextChangedListener(this)
            return
        }
        if(this::onValueChangedListener.isInitialized) onValueChangedListener.onValueChanged(strBefore,strCurrent)
        et.addTextChangedListener(this)

    }

    interface Matcher {
        fun match(value:String):Boolean

        fun apply() {
            //optional
        }
    }

    interface OnValueChangedListener {
        fun onValueChanged(oldValue:String,newValue:String)
        fun onValueCorrupted(corruptedValue:String,currentValue:String) {
            //optional
        }
    }
}
