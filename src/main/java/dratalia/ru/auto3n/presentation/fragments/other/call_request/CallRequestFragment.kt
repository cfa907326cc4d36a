/*
 * Runs a callback-request screen that has a phone field filled from the focused user's confirmed
 * phone, a message field filled from the caller's argument, and an agreement text with three
 * tappable document links. Callers open it only through the two companion functions. They store
 * arguments in a Bundle and replace the container with this fragment on the back stack. Send puts
 * the "+7" prefix back, validates the number and hands it to CallRequestViewModel. The view
 * model's data stream then drives a progress overlay, a snack bar and, on success, leaving the
 * screen. While the fragment is resumed, back presses pop the back stack.
 */
package dratalia.ru.auto3n.presentation.fragments.other.call_request

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentCallRequestBinding
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.utils.InputValidatorUtil
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager
import dratalia.ru.auto3n.presentation.fragments.other.document_web_view.DocumentWebViewFragment
import dratalia.ru.auto3n.presentation.utils.SnackBar
import dratalia.ru.auto3n.presentation.utils.pxToDp

class CallRequestFragment : Fragment() {

    companion object {

        /**
         * Bundle keys written by the start functions and read in onViewCreated. OEM_ITEM is
         * present only when the screen was opened through startFromEvaluation.
         */
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_SNACK_BAR_MARGIN_BOTTOM = "KEY_SNACK_BAR_MARGIN_BOTTOM"
        private const val OEM_ITEM = "OEM_ITEM"

        /**
         * Opens the screen with a prefilled message. snackBarMarginBottom is the bottom offset for
         * the success snack bar and defaults to 56.
         */
        fun start(fragmentManager: FragmentManager,
                  @IdRes container: Int,
                  message: String,
                  snackBarMarginBottom: Int = 56) {

            val fragment = CallRequestFragment()

            val args =  Bundle().apply {
                putString(KEY_MESSAGE, message)
                putInt(KEY_SNACK_BAR_MARGIN_BOTTOM, snackBarMarginBottom)
            }

            fragment.arguments = args

            // The class name serves as the fragment tag, so a call made while an instance is
            // already registered returns here and the arguments built above are dropped.
            if (fragmentManager.findFragmentByTag(fragment.javaClass.name) != null) return

            fragmentManager.beginTransaction().apply {
                // Adding to the back stack lets popBackStack in this fragment return to the
                // previous screen.
                addToBackStack(null)
                // The screen enters from the right, and the screen beneath stays in place. On pop
                // the order reverses, and this screen exits to the right.
                setCustomAnimations(
                    R.anim.anim_from_right,
                    R.anim.anim_on_place,
                    R.anim.anim_on_place,
                    R.anim.anim_to_right
                )
                replace(container, fragment, fragment.javaClass.name)
                commit()
            }
        }

        /**
         * Same as start, but it also stores the OEMItem as a Gson JSON string. The presence of
         * that string later decides whether analytics events fire on success.
         */
        fun startFromEvaluation(fragmentManager: FragmentManager,
                                @IdRes container: Int,
                                message: String,
                                item: OEMItem,
                                snackBarMarginBottom: Int = 56) {

            val fragment = CallRequestFragment()

            val args =  Bundle().apply {
                putString(KEY_MESSAGE, message)
                putInt(KEY_SNACK_BAR_MARGIN_BOTTOM, snackBarMarginBottom)
                putString(OEM_ITEM, Gson().toJson(item))
            }

            fragment.arguments = args

            if (fragmentManager.findFragmentByTag(fragment.javaClass.name) != null) return

            fragmentManager.beginTransaction().apply {
                addToBackStack(null)
                setCustomAnimations(
                    R.anim.anim_from_right,
                    R.anim.anim_on_place,
                    R.anim.anim_on_place,
                    R.anim.anim_to_right
                )
                replace(container, fragment, fragment.javaClass.name)
                commit()
            }
        }
    }

    /**
     * Assigned in onCreateView, so any use before the view is created fails.
     */
    private lateinit var binding: FragmentCallRequestBinding

    private val viewModel by viewModels<CallRequestViewModel>()

    /**
     * Enabled from construction. It is registered in onResume and removed in onPause.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        binding = FragmentCallRequestBinding.bind(inflater.inflate(R.layout.fragment_call_request, container, false))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Strips the "+7" country prefix so the field holds only the local part. For example,
        // "+79001234567" becomes "9001234567". A user without a confirmed phone gets an empty
        // field.
        val phone = UsersManager.getInstance().focusedUser.confirmedPhone?.phone?.replace("+7", "") ?: ""
        val message = requireArguments().getString(KEY_MESSAGE) ?: ""

        binding.phone.apply {
            setText(phone)

            // The IME Next action moves focus to the message field with the cursor at its end, and
            // returns false. Every other action returns true, which consumes it.
            setOnEditorActionListener { text, action, event ->
                return@setOnEditorActionListener if (action == EditorInfo.IME_ACTION_NEXT) {
                    binding.message.apply {
                        requestFocus()
                        setSelection(this.length())
                    }
                    false
                } else true
            }

            setOnFocusChangeListener { view, hasFocus ->
                if (rawText.length == 10) {
                    binding.phoneClear.visibility = if (hasFocus) View.VISIBLE else View.GONE
                }
            }
        }

        binding.phoneError.visibility = View.INVISIBLE
        // Initial state: the clear button is visible only for 1 to 9 characters, so a prefilled
        // 10-character number starts with it hidden until the field gains focus.
        binding.phoneClear.visibility = if (binding.phone.rawText.length in 1..9) View.VISIBLE else View.GONE

        binding.phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit undoes the error state set by send: it hides the error, resets the label
            // colour and deactivates the field. The clear button then shows whenever there is any
            // text, whatever the focus.
            override fun afterTextChanged(s: Editable?) {
                binding.phoneError.visibility = View.INVISIBLE

                binding.phoneLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_gray))
                binding.phone.isActivated = false

                binding.phoneClear.visibility = if (binding.phone.rawText.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        binding.phoneClear.setOnClickListener {
            binding.phone.setText("")
        }

        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift as the
        // text empties and refills.
        binding.messageLabel.visibility = if (message.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        binding.message.setText(message)

        binding.message.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.messageLabel.visibility = if (binding.message.text?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
            }
        })

        binding.send.setOnClickListener {
            // Rebuilds the full number by placing "+7" back in front of the local digits stripped
            // on entry.
            val fullPhone = "+7" + binding.phone.rawText

            // Any state other than CORRECT marks the field as an error and returns before the view
            // model is called.
            if (InputValidatorUtil.validatePhoneNumber(fullPhone) != InputValidatorUtil.PhoneValidityState.CORRECT) {
                binding.phoneError.visibility = View.VISIBLE
                binding.phoneLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                binding.phone.isActivated = true

                return@setOnClickListener
            }

            viewModel.send(fullPhone, binding.message.text.toString())
        }

        // The agreement text gets three ClickableSpans, each of which opens a document screen by
        // its title.
        val agreement = SpannableString(requireContext().getString(R.string.call_request_agreement))

        val userAgreementClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                DocumentWebViewFragment.start("Соглашение о порядке использования")
            }
        }

        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                DocumentWebViewFragment.start("Политика конфиденциальности")
            }
        }

        val personalDataPolicyClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                DocumentWebViewFragment.start("Политика обработки персональных данных")
            }
        }

        val userAgreementText = requireContext().getString(R.string.call_request_agreement_user_agreement_link)
        // Each span runs from the first occurrence of its link string inside the agreement text.
        // The link strings must appear verbatim in call_request_agreement, because otherwise
        // indexOf gives -1 and setSpan throws.
        agreement.setSpan(userAgreementClick, agreement.indexOf(userAgreementText), agreement.indexOf(userAgreementText) + userAgreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyPolicyText = requireContext().getString(R.string.call_request_agreement_privacy_policy_link)
        agreement.setSpan(privacyPolicyClick, agreement.indexOf(privacyPolicyText), agreement.indexOf(privacyPolicyText) + privacyPolicyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val personalPolicyText = requireContext().getString(R.string.call_request_agreement_personal_policy_link)
        agreement.setSpan(personalDataPolicyClick, agreement.indexOf(personalPolicyText), agreement.indexOf(personalPolicyText) + personalPolicyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.agreement.text = agreement
        // LinkMovementMethod is needed for the ClickableSpans to receive taps. The transparent
        // highlight colour hides the tap highlight.
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
        binding.agreement.highlightColor = Color.TRANSPARENT

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The margin
        // is read from the arguments on every state change.
        viewModel.data.observe(viewLifecycleOwner) { state ->
            val snackMarginBottom = requireArguments().getInt(KEY_SNACK_BAR_MARGIN_BOTTOM)

            when (state) {

                RequestDataState -> {
                    binding.progressLayout.visibility = View.VISIBLE
                }

                ErrorDataState -> {
                    binding.progressLayout.visibility = View.GONE

                    // The error snack bar is anchored to the coordinator, offset by 56 plus the
                    // bottom button layout's height converted by pxToDp. It ignores the caller's
                    // margin, and the screen stays open for a retry.
                    SnackBar.show(binding.coordinator,
                        getString(R.string.failed_to_send_data),
                        "",
                        56 + pxToDp(requireContext(), binding.buttonsBottomLayout.measuredHeight)
                    )
                }

                SuccessDataState -> {
                    binding.progressLayout.visibility = View.GONE

                    // Success uses the root view and the caller's margin, fires analytics only for
                    // the evaluation entry, then closes the screen.
                    SnackBar.show(binding.root,
                        getString(R.string.thanks_for_your_request_we_call_you_back),
                        "",
                        snackMarginBottom
                    )

                    if (requireArguments().containsKey(OEM_ITEM)) {
                        val itemString = requireArguments().getString(OEM_ITEM)

                        // Decodes the JSON stored by startFromEvaluation back into an OEMItem for
                        // the evaluation call-request event.
                        val evaluationOemItem = Gson().fromJson(itemString, OEMItem::class.java)

                        AnalyticsManager.defaultManager.trackEvaluationCallRequest(evaluationOemItem)
                        AnalyticsManager.defaultManager.trackUIEvent("markup_submit", "button_press")
                    }

                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Back pops this fragment rather than leaving the default handling to the activity. The
        // callback is tied to the view lifecycle and is also removed when the fragment pauses.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            backPressedCallback
        )
    }

    override fun onPause() {
        // Pairs with the addCallback in onResume, so the callback is only active while the
        // fragment is resumed and each resume registers it again.
        backPressedCallback.remove()
        super.onPause()
    }
}
