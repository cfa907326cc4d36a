/*
 * Shows an office preview screen built from an OfficePreviewDataset in the fragment arguments and
 * forwards every button press to OfficeByCityViewModel. The view model answers through two
 * streams: uiState, which is drawn into the layout while the fragment is resumed, and uiEvents,
 * which are one-off commands. This fragment carries out those commands as fragment transactions,
 * host activity calls, handler messages or bus posts. The dataset's otherPageLocalityFragmentType
 * sets the fixed layout once in onViewCreated, and in registration mode it also builds a clickable
 * agreement text. System back presses call the same goToBack as the on-screen back button.
 */
package dratalia.ru.auto3n.presentation.fragments.offices

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaOfficePreviewBinding
import dratalia.ru.auto3n.modules.app.controllers.RegistrationWebViewActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationAccountRegistrationPageFragment
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.enums.LoadingStates
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointRegistrationDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointVariantsLockedDataset
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.IntentUtil
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.presentation.fragments.map.initial.MapFragment
import dratalia.ru.auto3n.presentation.fragments.offices.models.OfficeByCityUiEvent
import dratalia.ru.auto3n.presentation.fragments.offices.models.OfficePreviewDataset
import dratalia.ru.auto3n.presentation.fragments.other.document_web_view.DocumentWebViewFragment
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.FragmentTypes
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.OtherPageLocalityFragmentNew
import dratalia.ru.auto3n.presentation.utils.margin

class OfficeByCityFragment : RootFragment() {

    companion object {

        /**
         * Bundle key that newInstance writes and the lazy dataset property reads, so both sides
         * depend on this one value.
         */
        const val OFFICE_PREVIEW_DATA_SET_KEY = "OFFICE_PREVIEW_DATA_SET_KEY"

        /**
         * Puts the dataset in the arguments bundle, which the framework keeps when it recreates
         * the fragment; this requires the dataset to be Serializable.
         */
        fun newInstance(dataset: OfficePreviewDataset): OfficeByCityFragment = OfficeByCityFragment().apply {
            arguments = bundleOf(OFFICE_PREVIEW_DATA_SET_KEY to dataset)
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes but not the
     * removal of the fragment.
     */
    private val viewModel: OfficeByCityViewModel by viewModels()

    /**
     * Set only between onCreateView and onDestroyView; it is cleared in onDestroyView so the
     * destroyed view hierarchy is not held.
     */
    private var _binding: AaOfficePreviewBinding? = null

    /**
     * Non-null accessor; reading it outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Holds the callback registered by the latest onResume so the next onResume can remove it
     * first.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Read from the arguments on first use. From API 33 the typed getSerializable overload is
     * used, and older versions use the untyped call with a cast. A missing argument throws in both
     * branches, so the fragment is meant to be created through newInstance.
     */
    private val dataset: OfficePreviewDataset by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(OFFICE_PREVIEW_DATA_SET_KEY, OfficePreviewDataset::class.java)!!
        } else {
            arguments?.getSerializable(OFFICE_PREVIEW_DATA_SET_KEY) as OfficePreviewDataset
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AaOfficePreviewBinding.inflate(inflater, container, false)
        // onInitialization and hideNav come from RootFragment and run after the binding exists,
        // before the root view is returned.
        onInitialization(container)
        hideNav()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fixed for the life of the view. Registration hides city selection and shows the
        // agreement, basket and evaluation hide city selection, and every other type shows it.
        when (dataset.otherPageLocalityFragmentType) {
            FragmentTypes.REGISTRATION.toInt() -> {
                binding.toCitySelection.visibility = View.INVISIBLE
                binding.registrationAgreement.visibility = View.VISIBLE
                // The two conditions mirror each other, so both continue buttons always get the
                // same label: one label for a legal entity, the other for false or null.
                binding.toContinueF.text = if (StateUtil.isLegalEntity == true) "Подать заявку" else "Зарегистрироваться"
                binding.toContinueS.text = if (StateUtil.isLegalEntity != true) "Зарегистрироваться" else "Подать заявку"

                // The agreement resource is also picked by isLegalEntity, and null counts as not a
                // legal entity.
                val agreementId = if (StateUtil.isLegalEntity == true) R.string.registration_agreement_company else R.string.registration_agreement_physical

                val text = SpannableString(requireContext().getString(agreementId))

                // Each span opens DocumentWebViewFragment with a document title passed as a
                // literal.
                val clickableSpanUserAgreement = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        DocumentWebViewFragment.start("Соглашение о порядке использования")
                    }
                }

                val clickableSpanPrivacyPolicy = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        DocumentWebViewFragment.start("Политика конфиденциальности")
                    }
                }

                val clickableSpanPersonalDataPolicy = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        DocumentWebViewFragment.start("Политика обработки персональных данных")
                    }
                }

                // Link phrases are found by exact substring search, so each must appear word for
                // word in both agreement resources.
                val user_agreement = requireContext().getString(R.string.registration_agreement_user_agreement_link)
                val privacy_policy = requireContext().getString(R.string.registration_agreement_privacy_policy_link)
                val personal_data_policy = requireContext().getString(R.string.registration_agreement_personal_policy_link)

                // Bounds come from the first match of each phrase. For example, a 20-character
                // phrase found at index 35 gets a span from 35 to 55. If the phrase is missing,
                // indexOf gives -1 and setSpan throws on the negative start.
                text.setSpan(clickableSpanUserAgreement, text.indexOf(user_agreement), text.indexOf(user_agreement) + user_agreement.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(clickableSpanPrivacyPolicy, text.indexOf(privacy_policy), text.indexOf(privacy_policy) + privacy_policy.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(clickableSpanPersonalDataPolicy, text.indexOf(personal_data_policy), text.indexOf(personal_data_policy) + personal_data_policy.length, SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.registrationAgreement.text = text
                // ClickableSpan only reacts to taps with LinkMovementMethod set, and the
                // transparent highlight hides the tint a tapped span would leave.
                binding.registrationAgreement.movementMethod = LinkMovementMethod.getInstance()
                binding.registrationAgreement.highlightColor = Color.TRANSPARENT
            }
            FragmentTypes.FROM_BASKET.toInt(), FragmentTypes.FROM_EVALUATION.toInt() -> {
                binding.toCitySelection.visibility = View.INVISIBLE
            }
            else -> {
                binding.toCitySelection.visibility = View.VISIBLE
            }
        }

        with(binding) {

            // Both continue buttons trigger the same action; uiState decides which of them is
            // visible.
            toBack.setOnClickListener { viewModel.goToBack() }
            toContinueS.setOnClickListener { viewModel.goToContinue() }
            toContinueF.setOnClickListener { viewModel.goToContinue() }
            selectPoint.setOnClickListener { viewModel.goToPointSelection() }
            selectOffice.setOnClickListener { viewModel.goToOfficeSelection() }
            toCitySelection.setOnClickListener { viewModel.goToCitySelection() }

            // Collection runs only while the fragment is resumed and starts again on each resume.
            // collectLatest cancels a render still in progress when a newer state arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                this@OfficeByCityFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.uiState.collectLatest {
                        title.text = it.title
                        icon.setImageResource(it.icon)
                        description1.text = it.descriptionOne
                        description2.text = it.descriptionTwo
                        description1.visibility = if (it.descriptionOneIsVisible) View.VISIBLE else View.GONE
                        description2.visibility = if (it.descriptionTwoIsVisible) View.VISIBLE else View.GONE
                        pointBlock.visibility = if (it.isPointBlockVisible) View.VISIBLE else View.GONE
                        officeBlock.visibility = if (it.isOfficeBlockVisible) View.VISIBLE else View.GONE
                        toContinueF.visibility = if (it.toContinueFVisible) View.VISIBLE else View.GONE
                        toContinueS.visibility = if (it.toContinueSVisible) View.VISIBLE else View.GONE
                        selectOffice.visibility = if (it.isSelectOfficeVisible) View.VISIBLE else View.GONE
                        selectPoint.visibility = if (it.isSelectPointVisible) View.VISIBLE else View.GONE

                        // The listener is set when a state asks for it and is never cleared, so
                        // description1 stays clickable for all later states.
                        if (it.descriptionHaveClickListener) {
                            description1.setOnClickListener { viewModel.onGoToCallClick() }
                        }
                        // Adds a 16 bottom margin to the office block when it is the only block
                        // shown, outside registration mode.
                        if (!it.isPointBlockVisible && it.isOfficeBlockVisible && dataset.otherPageLocalityFragmentType != FragmentTypes.REGISTRATION.toInt()) {
                            officeBlock.margin(bottom = 16f)
                        }
                    }
                }
            }
        }

        // Unlike uiState, events are not limited to the resumed state; they are handled from here
        // until the fragment's lifecycle scope ends.
        lifecycleScope.launch {
            viewModel.uiEvents.collect {
                when (it) {
                    is OfficeByCityUiEvent.GoToCall -> goToCall(it.phone)
                    OfficeByCityUiEvent.GoToMapRegistration -> goToMapOnRegistrationActivity()
                    // Marks city selection as successful on the host activity, moves it to its
                    // start screen, then posts EventOfficeChanged to OfficeSubject subscribers.
                    OfficeByCityUiEvent.RegistrationWebViewActivity -> {
                        (activity as RegistrationWebViewActivity).setCitySelection(LoadingStates.STATUS_SUCCESS)
                        (activity as RegistrationWebViewActivity).goToStartActivity()
                        OfficeSubject.bus.onNext(EventOfficeChanged)
                    }
                    is OfficeByCityUiEvent.GoToCity -> goToCitySelection(it.bundle)
                    is OfficeByCityUiEvent.SendMessage -> sendMessage(it.message)
                    is OfficeByCityUiEvent.SendMessageAuthRegistrationParentFragment -> sendIfParentAuthRegistrationFragment(it.message)
                    // Acts only when the parent is the registration page; with any other parent
                    // the event is dropped.
                    OfficeByCityUiEvent.StartUserRegistration -> if (parentFragment is AuthorizationAccountRegistrationPageFragment) {
                        (parentFragment as AuthorizationAccountRegistrationPageFragment).startUserRegistration()
                    }
                    // PopBackStack pops the activity's manager and PopBackStackSettings pops the
                    // manager holding this fragment. The two differ when this is a child fragment.
                    OfficeByCityUiEvent.PopBackStack -> activity?.supportFragmentManager?.popBackStack()
                    OfficeByCityUiEvent.PopBackStackSettings -> parentFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Passes the phone from the GoToCall event to IntentUtil together with the host activity.
     */
    private fun goToCall(phone: String) {
        IntentUtil.startActivityToCall(activity, phone)
    }

    /**
     * The map is added on top of the registration container rather than replacing it, so this
     * screen stays below and back returns to it. The state-loss commit lets the transaction run
     * even after state has been saved.
     */
    private fun goToMapOnRegistrationActivity() {
        val gm = MapFragment.instance(GMapPointVariantsLockedDataset)
        val transaction = parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .add(R.id.id__registration_web_view, gm, "GMapFragment")
        transaction.commitAllowingStateLoss()
    }

    private fun goToCitySelection(bundle: Bundle) {
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val testFragment = OtherPageLocalityFragmentNew()

        // The class's simple name is looked up as a tag, the same text used as the tag in replace
        // below. A second request while the locality screen is present therefore commits nothing.
        if (fragmentManager.findFragmentByTag(testFragment.javaClass.simpleName) != null) return

        testFragment.arguments = bundle

        transaction.addToBackStack(null)
        // replace takes the current fragment out of the activity-level container, and the back
        // stack entry added above brings it back on pop.
        transaction.replace(R.id.id__registration_web_view, testFragment, "OtherPageLocalityFragmentNew")
        transaction.commitAllowingStateLoss()
    }

    /**
     * With the registration page as parent, msg goes through the parent's mapHandler, or through a
     * new ChildFragmentHandler on its child manager when none is set, followed by a
     * PS_PAGE_NEW_MAP message. Inside apply, sendMessage resolves to the handler. Any other parent
     * instead gets this fragment's own sendMessage with a PS_POP_BACK_STACK request for
     * GET_TWO_PAGES_BACK.
     */
    private fun sendIfParentAuthRegistrationFragment(msg: Message) {
        if (parentFragment is AuthorizationAccountRegistrationPageFragment) {
            (parentFragment as AuthorizationAccountRegistrationPageFragment).let {
                (it.mapHandler ?: ChildFragmentHandler(it.childFragmentManager)).apply {
                    sendMessage(msg)
                    // Hands the registration dataset over to the map
                    val message = Message()
                    // Sent after msg through the same handler, so the map page request follows the
                    // forwarded message.
                    message.what = PageStates.PS_PAGE_NEW_MAP
                    message.obj = GMapPointRegistrationDataset(false, true)
                    sendMessage(message)
                }
            }
        } else {
            val msg2 = Message()
            msg2.what = PageStates.PS_POP_BACK_STACK
            msg2.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
            sendMessage(msg2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so binding is unusable once the view is gone, while the fragment
        // itself may live on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed. The
        // previous resume's callback is removed first, so goToBack runs once per press.
        backPressedCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.goToBack()
            }
        }.also { backPressedCallback = it })
    }
}
