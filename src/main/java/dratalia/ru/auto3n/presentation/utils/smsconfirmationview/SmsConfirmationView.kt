package dratalia.ru.auto3n.presentation.utils.smsconfirmationview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import dratalia.ru.auto3n.presentation.utils.smsconfirmationview.smsretriever.SmsParser
import dratalia.ru.auto3n.presentation.utils.smsconfirmationview.smsretriever.SmsRetrieverReceiver

/**
 * Field for the one-time code sent by SMS or e-mail: digits only, [codeLength] of them. A full
 * code goes to the code listener; every change goes to the change listener with whether the code is
 * full. While it is on screen in an activity, the code of an incoming SMS can be taken in with the
 * user's consent (SMS User Consent): the first run of [codeLength] digits in the message is entered.
 */
class SmsConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var codeLength = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    private var codeListener: ((String) -> Unit)? = null
    private var changeListener: ((String, Boolean) -> Unit)? = null
    // Set while setState writes the text, so a shown code is not sent again.
    private var silent = false
    private val normalColors: ColorStateList = textColors

    private var consentLauncher: ActivityResultLauncher<Intent>? = null
    private val smsReceiver = object : SmsRetrieverReceiver() {
        override fun onConsentIntentRetrieved(intent: Intent) {
            consentLauncher?.launch(intent)
        }
    }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        gravity = Gravity.CENTER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (silent) return
                setTextColor(normalColors)
                val code = getEnteredCode()
                val full = code.length == codeLength
                changeListener?.invoke(code, full)
                if (full) codeListener?.invoke(code)
            }
        })
    }

    fun setCodeListener(listener: (code: String) -> Unit) {
        codeListener = listener
    }

    fun setOnChangeListener(listener: (code: String, ok: Boolean) -> Unit) {
        changeListener = listener
    }

    fun getEnteredCode(): String = text?.toString().orEmpty()

    /**
     * Shows the code as checked: state < 0 wrong (red), state > 0 accepted (green), 0 plain.
     */
    fun setState(code: String, state: Int) {
        silent = true
        setText(code)
        setSelection(getEnteredCode().length)
        silent = false
        when {
            state < 0 -> setTextColor(Color.rgb(0xD3, 0x2F, 0x2F))
            state > 0 -> setTextColor(Color.rgb(0x38, 0x8E, 0x3C))
            else -> setTextColor(normalColors)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = context as? ComponentActivity ?: return
        consentLauncher = activity.activityResultRegistry.register(
            "sms_confirmation_${id}", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            if (result.resultCode == Activity.RESULT_OK && message != null) {
                SmsParser.parseOneTimeCode(message, codeLength)?.let { setText(it) }
            }
        }
        ContextCompat.registerReceiver(
            context, smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
        // Without Play services there is no SMS to take in; the code is then typed by hand.
        SmsRetriever.getClient(context).startSmsUserConsent(null)
            .addOnFailureListener { it.printStackTrace() }
    }

    override fun onDetachedFromWindow() {
        consentLauncher?.let {
            context.unregisterReceiver(smsReceiver)
            it.unregister()
        }
        consentLauncher = null
        super.onDetachedFromWindow()
    }
}

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showKeyboard(view: View) {
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
