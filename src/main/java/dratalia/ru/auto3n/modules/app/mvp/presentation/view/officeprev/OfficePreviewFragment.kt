/*
 * Shows a preview of the service point chosen for a city in one of three layouts (no offices,
 * physical office, internet office), which the presenter picks by calling the matching show
 * method. All clicks go to the presenter, and it calls back into the goTo methods. How those
 * methods navigate depends on two flags kept in arguments. With asStarted set, the fragment
 * changes the activity's fragment manager directly. Otherwise it posts Message objects to the
 * inherited handler or to the parent's mapHandler, and fromType picks the target page and how many
 * pages to pop. Fragments must be built through instance() so that the city, both flags and a
 * per-instance presenter id reach the arguments.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev

import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaOfficePreviewBinding
import dratalia.ru.auto3n.modules.app.controllers.RegistrationWebViewActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationAccountRegistrationPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageLocalityFragment
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.enums.LoadingStates
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.officeprev.OfficePreviewPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapFragment
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointVariantsLockedDataset
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.IntentUtil
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag
import java.util.UUID

/**
 * Реализация компонента отображения предпросмотра сервисной точки
 */
class OfficePreviewFragment : RootFragment(), OfficePreviewView {

    /**
     * Moxy fills this through the binder class. The presenter is made by providePresenter and kept
     * under providePresenterTag, so a recreated fragment gets back the presenter it already had.
     */
    @InjectPresenter
    lateinit var presenter: OfficePreviewPresenter

    /**
     * Holds the views only between onCreateView and onDestroyView; reading binding outside that
     * span throws a NullPointerException.
     */
    private var _binding: AaOfficePreviewBinding? = null
    private val binding get() = _binding!!

    /**
     * These three fields are filled by instance(). asStarted, fromType and the city also go into
     * arguments, so a fragment rebuilt from its arguments alone has only cachedOffice null.
     */
    private var asStarted: Boolean = false
    /**
     * In goToBack, goToOfficeSelection, goToPointSelection and goToContinue, null takes the same
     * messages as SETTINGS.
     */
    private var fromType: OtherPageLocalityFragment.FragmentTypes? = null
    /**
     * Kept only in memory and never written to arguments.
     */
    private var cachedOffice: EOffice? = null

    /**
     * Moxy calls this only when it holds no presenter under this fragment's tag.
     */
    @ProvidePresenter
    fun providePresenter(): OfficePreviewPresenter {
        // With no arguments at all, the city becomes "" and asStarted becomes true. If arguments
        // exist but lack the flag, getBoolean returns false.
        return RootFragment.dummyOfficePreviewPresenter(
            arguments?.getString(KEY_CITY) ?: "",
            cachedOffice,
            arguments?.getBoolean(KEY_AS_STARTED) ?: true
        )
    }

    /**
     * When hosted in another flow, the navigation view is hidden while this page is resumed, and
     * onStop shows it again. The two checks must stay paired.
     */
    override fun onResume() {
        super.onResume()

        if (!asStarted) {
            navigation.visibility = View.INVISIBLE
        }

        // Runs on every resume, so coming back from city or map selection renders one of the three
        // layouts again.
        presenter.prepare()
    }

    override fun onStop() {
        super.onStop()

        if (!asStarted) {
            navigation.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The flags are reread from arguments, so a fragment rebuilt without instance() still
        // knows its flow. The safe cast gives null when the type key is missing, which leads to
        // the null branches.
        arguments?.let {
            asStarted = it.getBoolean(KEY_AS_STARTED)
            fromType = it.getSerializable(KEY_FROM_TYPE) as? OtherPageLocalityFragment.FragmentTypes
        }
        onInitialization(container)

        // The layout is inflated without attaching to the container, because the fragment manager
        // adds the returned root itself.
        _binding = AaOfficePreviewBinding.bind(inflater.inflate(R.layout.aa_office_preview, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view while on the back stack, so the views are released
        // here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // назад
        binding.toBack.setOnClickListener {
            // The two continue buttons call the same presenter method. Which one can be seen
            // depends on the layout variant.
            presenter.clickedToBack()
        }
        // далее
        binding.toContinueS.setOnClickListener {
            presenter.clickedToContinue()
        }
        // далее
        binding.toContinueF.setOnClickListener {
            presenter.clickedToContinue()
        }

        // на точке
        binding.selectPoint.setOnClickListener {
            presenter.clickedSelectPoint()
        }

        // в офисе
        binding.selectOffice.setOnClickListener {
            presenter.clickedSelectOffice()
        }

        // выбрать г.
        binding.toCitySelection.setOnClickListener {
            presenter.clickedToCitySelection()
        }

        // City selection is hidden in the registration, basket and evaluation flows. INVISIBLE
        // keeps its space in the layout. SETTINGS, UNDEFINED, null and any other type show it.
        when (fromType) {
            OtherPageLocalityFragment.FragmentTypes.REGISTRATION,
            OtherPageLocalityFragment.FragmentTypes.FROM_BASKET,
            OtherPageLocalityFragment.FragmentTypes.FROM_EVALUATION -> {
                binding.toCitySelection.visibility = View.INVISIBLE
            }
            else -> {
                binding.toCitySelection.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the REGISTRATION flow relabels the buttons; other flows keep the layout's text. Because
     * isLegalEntity is compared with true, a null value counts as not a legal entity and gives
     * "Зарегистрироваться". Both buttons get the same label, since either may be the visible one.
     */
    override fun prepareContinueState() {
        // старт для рег.
        if (fromType == OtherPageLocalityFragment.FragmentTypes.REGISTRATION) {
            binding.toContinueF.text =
                if (StateUtil.isLegalEntity == true) "Подать заявку" else "Зарегистрироваться"
            binding.toContinueS.text =
                if (StateUtil.isLegalEntity == true) "Подать заявку" else "Зарегистрироваться"
        }
    }

    /**
     * No-offices variant: map icon, a single HTML description and toContinueF as the only action.
     * toContinueS and selectPoint are not set here, so they keep the visibility from the layout or
     * from an earlier show call.
     */
    override fun showAsNoOffices(city: String, text: String) {
        binding.title.text = city
        binding.icon.setImageResource(R.drawable.ic_map_2)

        binding.description1.text = Html.fromHtml(text)
        binding.description1.visibility = View.VISIBLE

        binding.description2.visibility = View.GONE

        binding.pointBlock.visibility = View.GONE
        binding.officeBlock.visibility = View.VISIBLE
        binding.toContinueF.visibility = View.VISIBLE
        binding.selectOffice.visibility = View.GONE
        binding.pointBlock.visibility = View.GONE
        // A tap on the description asks the presenter for a phone call, which ends in goToCall.
        // The other two variants clear this listener, so it only works in this layout.
        binding.description1.setOnClickListener {
            presenter.clickedByPhone()
        }
    }

    /**
     * Physical-office variant: both descriptions, office selection and toContinueS are shown.
     * Point selection and toContinueF are hidden.
     */
    override fun showAsPhysicalOffice(city: String, text1: String, text2: String) {
        binding.title.text = city
        binding.icon.setImageResource(R.drawable.ic_map)

        binding.description1.text = Html.fromHtml(text1)
        binding.description1.visibility = View.VISIBLE

        binding.description2.text = Html.fromHtml(text2)
        binding.description2.visibility = View.VISIBLE

        binding.pointBlock.visibility = View.VISIBLE
        binding.officeBlock.visibility = View.VISIBLE
        binding.toContinueF.visibility = View.GONE
        binding.selectOffice.visibility = View.VISIBLE
        binding.toContinueS.visibility = View.VISIBLE
        binding.selectPoint.visibility = View.GONE
        binding.description1.setOnClickListener(null)
    }

    /**
     * Internet-office variant: delivery icon, one description, point selection and toContinueF are
     * shown. Office selection and toContinueS are hidden.
     */
    override fun showAsInternetOffice(city: String, text: String) {
        binding.title.text = city
        binding.icon.setImageResource(R.drawable.ic_delivery)

        binding.description1.text = Html.fromHtml(text)
        binding.description1.visibility = View.VISIBLE

        binding.description2.visibility = View.GONE

        binding.pointBlock.visibility = View.VISIBLE
        binding.officeBlock.visibility = View.VISIBLE
        binding.toContinueF.visibility = View.VISIBLE
        binding.selectOffice.visibility = View.GONE

        binding.toContinueS.visibility = View.GONE
        binding.selectPoint.visibility = View.VISIBLE
        binding.description1.setOnClickListener(null)
    }

    /**
     * Started standalone, this pops the activity back stack once. Otherwise it posts
     * PS_POP_BACK_STACK. REGISTRATION goes through the parent's mapHandler and FROM_EVALUATION or
     * FROM_BASKET through the own handler, both with no obj. SETTINGS and null send
     * GET_TWO_PAGES_BACK. Any other type does nothing.
     */
    override fun goToBack() {
        if (!asStarted) {
            when (fromType) {
                // если это регистрация из аккаунта
                OtherPageLocalityFragment.FragmentTypes.REGISTRATION -> {
                    // The parent must be an AuthorizationAccountRegistrationPageFragment, or this
                    // cast throws ClassCastException.
                    val mapHandler =
                        (this.parentFragment as AuthorizationAccountRegistrationPageFragment).mapHandler
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_POP_BACK_STACK
                    mapHandler.sendMessage(handlerMessage)
                }
                // если это регистрация из заказа или оценки
                OtherPageLocalityFragment.FragmentTypes.FROM_EVALUATION,
                OtherPageLocalityFragment.FragmentTypes.FROM_BASKET -> {
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_POP_BACK_STACK
                    handler.sendMessage(handlerMessage)
                }
                // обычный вызов из настроек
                OtherPageLocalityFragment.FragmentTypes.SETTINGS -> {
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_POP_BACK_STACK
                    handlerMessage.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
                    handler.sendMessage(handlerMessage)
                }
                null -> {
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_POP_BACK_STACK
                    handlerMessage.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
                    handler.sendMessage(handlerMessage)
                }
                else -> {
                    // остальные типы не обрабатываются
                }
            }
        } else {
            // If the fragment is no longer attached to an activity, nothing is popped.
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun goToCall(phone: String) {
        // Passes the current activity, which is null if the fragment is detached.
        IntentUtil.startActivityToCall(activity, phone)
    }

    /**
     * REGISTRATION only starts user registration on the parent, and only if the parent has that
     * type. In other flows, asBack first asks the presenter to update the user's office and then
     * pops pages. Going forward has effect only inside RegistrationWebViewActivity, and in any
     * other activity nothing happens.
     */
    override fun goToContinue(asBack: Boolean) {
        // если это регистрация
        if (fromType == OtherPageLocalityFragment.FragmentTypes.REGISTRATION) {
            if (parentFragment is AuthorizationAccountRegistrationPageFragment) {
                (this.parentFragment as AuthorizationAccountRegistrationPageFragment).startUserRegistration()
            }
        } else {
            // если это обычный выбор точки, если идем назад
            if (asBack) {
                // The update is requested before any pages are popped, while this fragment and its
                // presenter are still in place.
                presenter.updateUserOffice()

                when (fromType) {
                    // если это регистрация из аккаунта
                    OtherPageLocalityFragment.FragmentTypes.REGISTRATION -> {
                        val mapHandler =
                            (this.parentFragment as AuthorizationAccountRegistrationPageFragment).let {
                                it.mapHandler
                                ?: ChildFragmentHandler(it.childFragmentManager)
                            }
                        val handlerMessage = Message()
                        handlerMessage.what = PageStates.PS_POP_BACK_STACK
                        handlerMessage.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
                        mapHandler.sendMessage(handlerMessage)
                        (this.parentFragment as AuthorizationAccountRegistrationPageFragment).onChildFragmentTransaction(
                            false
                        )
                    }
                    // если это регистрация из заказа или оценки
                    OtherPageLocalityFragment.FragmentTypes.FROM_EVALUATION,
                    OtherPageLocalityFragment.FragmentTypes.FROM_BASKET -> {
                        val handlerMessage = Message()
                        handlerMessage.what = PageStates.PS_POP_BACK_STACK
                        // Basket and evaluation flows pop three pages here. SETTINGS and null go
                        // through goToBack, which pops two pages, or just one when started
                        // standalone.
                        handlerMessage.obj = FragmentTransactionFlags.GET_THREE_PAGES_BACK
                        handler.sendMessage(handlerMessage)
                    }
                    // если это обычный вызов из настроек
                    OtherPageLocalityFragment.FragmentTypes.SETTINGS -> {
                        goToBack()
                    }
                    null -> {
                        goToBack()
                    }
                    else -> {
                        // остальные типы не обрабатываются
                    }
                }
            } else {
                // если идем вперед
                // проверяем, что это RegistrationWebViewActivity
                if (activity is RegistrationWebViewActivity) {
                    // отмечаем выбор города, идем на старт
                    (activity as RegistrationWebViewActivity).setCitySelection(LoadingStates.STATUS_SUCCESS)
                    (activity as RegistrationWebViewActivity).goToStartActivity()
                    // Marks the city step as done, opens the start activity and then publishes
                    // EventOfficeChanged, so subscribers of OfficeSubject.bus learn of the new
                    // office.
                    OfficeSubject.bus.onNext(EventOfficeChanged)
                }
            }
        }
    }

    /**
     * Hosted in a flow, this posts PS_PAGE_LOCALITY with obj true to the handler. Started
     * standalone, it replaces the registration container with a locality picker of type UNDEFINED
     * that has both lockable flags set.
     */
    override fun goToCitySelection() {
        // как переход из другого процесса
        if (!asStarted) {
            val handlerMessage = Message()
            handlerMessage.what = PageStates.PS_PAGE_LOCALITY
            handlerMessage.obj = true
            handler.sendMessage(handlerMessage)
        } else {
            // как переход внутри этого процесса
            val fragmentManager: FragmentManager? = activity?.supportFragmentManager
            val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()

            val otherPageLocalityFragment = OtherPageLocalityFragment()
            val bundle = Bundle()
            // These argument keys are plain string literals, not shared constants.
            bundle.putInt(
                "FRAGMENT_TYPE",
                OtherPageLocalityFragment.FragmentTypes.UNDEFINED.toInt()
            )
            bundle.putBoolean("KEY_LOCKABLE", true)
            bundle.putBoolean("KEY_LOCKABLE_FROM", true)

            otherPageLocalityFragment.arguments = bundle

            // The replace is put on the back stack, so Back returns to this preview.
            // commitAllowingStateLoss still commits after the state has been saved, and the change
            // can then be lost on restore.
            fragmentTransaction?.addToBackStack(null)
            fragmentTransaction?.replace(
                R.id.id__registration_web_view,
                otherPageLocalityFragment,
                "OtherPageLocalityFragment"
            )
            fragmentTransaction?.commitAllowingStateLoss()
        }
    }

    /**
     * REGISTRATION, FROM_EVALUATION and FROM_BASKET pop two pages, through mapHandler or handler.
     * SETTINGS and null open a new map page with the locked point-variants dataset. Started
     * standalone, the map opens locally.
     */
    override fun goToOfficeSelection() {
        // как переход из другого процесса
        if (!asStarted) {
            when (fromType) {
                OtherPageLocalityFragment.FragmentTypes.REGISTRATION -> {
                    val mapHandler = (this.parentFragment as AuthorizationAccountRegistrationPageFragment).mapHandler
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_POP_BACK_STACK
                    handlerMessage.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
                    mapHandler.sendMessage(handlerMessage)
                }
                OtherPageLocalityFragment.FragmentTypes.FROM_EVALUATION,
                OtherPageLocalityFragment.FragmentTypes.FROM_BASKET -> {
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_POP_BACK_STACK
                    handlerMessage.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
                    handler.sendMessage(handlerMessage)
                }
                OtherPageLocalityFragment.FragmentTypes.SETTINGS -> {
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_PAGE_NEW_MAP
                    handlerMessage.obj = GMapPointVariantsLockedDataset
                    handler.sendMessage(handlerMessage)
                }
                null -> {
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_PAGE_NEW_MAP
                    handlerMessage.obj = GMapPointVariantsLockedDataset
                    handler.sendMessage(handlerMessage)
                }
                else -> {
                    // остальные типы не обрабатываются
                }
            }
        } else {
            // запуск локально
            goToMapOnRegistrationActivity()
        }
    }

    /**
     * The branches match goToOfficeSelection case for case, so choosing a point and choosing an
     * office lead to the same destinations.
     */
    override fun goToPointSelection() {
        // как переход из другого процесса
        if (!asStarted) {
            when (fromType) {
                OtherPageLocalityFragment.FragmentTypes.REGISTRATION -> {
                    val mapHandler = (this.parentFragment as AuthorizationAccountRegistrationPageFragment).mapHandler
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_POP_BACK_STACK
                    handlerMessage.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
                    mapHandler.sendMessage(handlerMessage)
                }
                OtherPageLocalityFragment.FragmentTypes.FROM_EVALUATION,
                OtherPageLocalityFragment.FragmentTypes.FROM_BASKET -> {
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_POP_BACK_STACK
                    handlerMessage.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
                    handler.sendMessage(handlerMessage)
                }
                OtherPageLocalityFragment.FragmentTypes.SETTINGS -> {
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_PAGE_NEW_MAP
                    handlerMessage.obj = GMapPointVariantsLockedDataset
                    handler.sendMessage(handlerMessage)
                }
                null -> {
                    val handlerMessage = Message()
                    handlerMessage.what = PageStates.PS_PAGE_NEW_MAP
                    handlerMessage.obj = GMapPointVariantsLockedDataset
                    handler.sendMessage(handlerMessage)
                }
                else -> {
                    // остальные типы не обрабатываются
                }
            }
        } else {
            // запуск локально
            goToMapOnRegistrationActivity()
        }
    }

    // переход на выбор точек в своем контейнере
    private fun goToMapOnRegistrationActivity() {
        // Unlike city selection, this uses add, not replace, so the preview stays in the container
        // under the map and shows again when the map is popped.
        val fragmentManager = activity?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()

        val gMapFragment = GMapFragment.instance(GMapPointVariantsLockedDataset)
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.add(
            R.id.id__registration_web_view,
            gMapFragment,
            "GMapFragment"
        )?.commitAllowingStateLoss()
    }

    /**
     * Without arguments the tag is the bare prefix, so every such fragment would share one
     * presenter.
     */
    @ProvidePresenterTag(
        presenterClass = OfficePreviewPresenter::class
    )
    fun providePresenterTag(): String {
        // Moxy keeps presenters by tag; each instance carries its own id in arguments, so a
        // recreated fragment keeps its presenter while a new instance gets its own.
        return "scenario_OfficePreviewPresenter" + (arguments?.getString(KEY_PRESENTER_ID) ?: "")
    }

    companion object {

        private const val KEY_CITY = "key_city"
        private const val KEY_AS_STARTED = "key_as_started"
        private const val KEY_FROM_TYPE = "key_from_type"
        private const val KEY_PRESENTER_ID = "key_presenter_id"

        /**
         * The required way to create this fragment. The three fields are set directly and also
         * saved in arguments, except the office, which lives only in the field.
         */
        @JvmStatic
        fun instance(
            dataset: OfficePreviewDataset
        ): OfficePreviewFragment {
            val fragment = OfficePreviewFragment()
            fragment.cachedOffice = dataset.office
            fragment.asStarted = dataset.asStarted
            fragment.fromType = dataset.type
            val keys = Bundle()
            keys.putBoolean(KEY_AS_STARTED, dataset.asStarted)
            keys.putString(KEY_CITY, dataset.city)
            // A null type is stored as null and read back as null, which then takes the null
            // branches.
            keys.putSerializable(KEY_FROM_TYPE, dataset.type)
            // A fresh random id per instance keeps two previews on the back stack from sharing a
            // presenter.
            keys.putString(KEY_PRESENTER_ID, UUID.randomUUID().toString())
            fragment.arguments = keys
            return fragment
        }
    }
}
