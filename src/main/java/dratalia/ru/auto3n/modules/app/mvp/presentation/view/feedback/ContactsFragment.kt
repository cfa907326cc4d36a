/*
 * Runs the contacts screen: a list that is filled in one of three ways (one office, a selection
 * prompt, or no offices in a city), a progress indicator, and navigation actions. Clicks from the
 * toolbar back button and from the list adapter all arrive in onClick, which forwards them to the
 * presenter. The presenter answers through the ContactsView methods. Moves to other screens go out
 * as a Message to the inherited handler, with a PageStates code and a payload. Calls are started
 * directly through IntentUtil. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaContactsBinding
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.FeedbackInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.feedback.ContactsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.FeedbackAdapter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapOfficesDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapOfficesLocalityDataset
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.IntentUtil

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ContactsFragment : RootFragment(), ContactsView, View.OnClickListener {

    /**
     * Moxy assigns this through ContactsFragment$$PresentersBinder.bind; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    @InjectPresenter lateinit var presenter: ContactsPresenter

    /**
     * Moxy calls this only when no presenter is stored yet under the tag from providePresenterTag,
     * so this factory takes the place of default construction.
     */
    @ProvidePresenter fun providePresenter(): ContactsPresenter = Auto3NApplication.dummyContactsPresenter()

    override fun onClick(v: View?) {

        // The ids that read v.tag expect a String tag on that view, and any other tag type throws
        // ClassCastException. A null v or an unknown id does nothing, and toOthers and toMap both
        // open the map.
        when (v?.id) {
            R.id.toBack -> presenter.clickedBack()
            R.id.toCall -> presenter.clickedCall(v.tag as String)
            R.id.toCallRequest -> presenter.clickedCallRequest(v.tag as String)
            R.id.toWriteLetter -> presenter.clickedWriteLetter(v.tag as String)
            R.id.toOthers, R.id.toMap -> presenter.clickedMap()
            R.id.description -> presenter.clickedCallManager(v.tag as String)
        }
    }

    // Properties: Interface Elements

    private var _binding: AaContactsBinding? = null
    /**
     * Non-null accessor for _binding; it throws NullPointerException if used before onCreateView
     * or after onDestroyView.
     */
    private val binding get() = _binding!!

    // Override Methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inherited initialization gets the container before the layout is inflated.
        this.onInitialization(container)
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        this._binding = AaContactsBinding.bind(inflater.inflate(R.layout.aa_contacts, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding keeps the destroyed view hierarchy from being held by the fragment
        // after its view is gone.
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the toolbar back button is wired here; list items get this listener when the
        // adapter is created in a doShowAs method.
        this.binding.toolbar.toBack.setOnClickListener(this)
    }

    /**
     * Defers showNav by 500 ms through a Handler bound to the calling thread's Looper.
     */
    override fun showNavigat() { Handler().postDelayed({ this.showNav() }, 500) }

    // Override Methods (ContactsView)

    override fun doShowAsOffice(office: EOffice, phoneOwn: String, emailOwn: String, phoneSupport: String) {

        // The adapter is created once and reused by all three doShowAs methods; whichever runs
        // first installs it and routes its item clicks to onClick.
        if (binding.container.adapter !is FeedbackAdapter) {
            binding.container.adapter = FeedbackAdapter().also { adapter -> adapter.setOnClickListener(this) }
        }

        (binding.container.adapter as FeedbackAdapter).updateAsOffice(office, Support(phoneOwn, emailOwn, phoneSupport))
        (binding.container.adapter as FeedbackAdapter).notifyDataSetChanged()
    }

    override fun doShowAsSelection(phoneOwn: String, emailOwn: String, phoneSupport: String) {

        if (binding.container.adapter !is FeedbackAdapter) {
            binding.container.adapter = FeedbackAdapter().also { adapter -> adapter.setOnClickListener(this) }
        }

        (binding.container.adapter as FeedbackAdapter).updateAsSelection(Support(phoneOwn, emailOwn, phoneSupport))
        (binding.container.adapter as FeedbackAdapter).notifyDataSetChanged()
    }

    override fun doShowAsNoOffices(city: String, phone: String, phoneOwn: String, emailOwn: String, phoneSupport: String) {

        if (binding.container.adapter !is FeedbackAdapter) {
            binding.container.adapter = FeedbackAdapter().also { adapter -> adapter.setOnClickListener(this) }
        }

        (binding.container.adapter as FeedbackAdapter).updateAsNoOffices(city, phone, Support(phoneOwn, emailOwn, phoneSupport))
        (binding.container.adapter as FeedbackAdapter).notifyDataSetChanged()
    }

    override fun goToMap() {

        // A null user token picks GMapOfficesDataset, and any token picks
        // GMapOfficesLocalityDataset; both messages carry the same PS_PAGE_NEW_MAP code, so only
        // the payload differs.
        if (UsersManager.getInstance().getFocusedUser().getUserToken() == null) {
            this.handler.sendMessage(Message().also { message ->
                message.what = PageStates.PS_PAGE_NEW_MAP
                message.obj = GMapOfficesDataset
            })
        } else {
            this.handler.sendMessage(Message().also { message ->
                message.what = PageStates.PS_PAGE_NEW_MAP
                message.obj = GMapOfficesLocalityDataset
            })
        }
    }

    override fun goToBack() {
        this.handler.sendMessage(Message().also { message ->
            message.what = PageStates.PS_POP_BACK_STACK
            // The back-stack pop carries RESTORE_CLICK_EVENTS as its payload.
            message.obj = FragmentTransactionFlags.RESTORE_CLICK_EVENTS
        })
    }

    override fun goToCall(phone: String) {
        // This is the only navigation method that starts an activity directly from the host
        // activity; the others go through the handler.
        IntentUtil.startActivityToCall(this.activity, phone)
    }

    override fun goToCallRequest(phone: String) {
        // A call request and a letter both open PS_PAGE_FEEDBACK and differ only in the first
        // FeedbackInitialDataSet argument: false here, true in goToWriteLetter.
        this.handler.sendMessage(Message().also { message ->
            message.what = PageStates.PS_PAGE_FEEDBACK
            message.obj = FeedbackInitialDataSet(false, FragmentTransactionFlags.RESTORE_CLICK_EVENTS)
        })
    }

    override fun goToWriteLetter(email: String) {
        this.handler.sendMessage(Message().also { message ->
            message.what = PageStates.PS_PAGE_FEEDBACK
            message.obj = FeedbackInitialDataSet(true, FragmentTransactionFlags.RESTORE_CLICK_EVENTS)
        })
    }

    /**
     * INVISIBLE keeps the progress view's layout space, so hiding it does not shift the list.
     */
    override fun hideProgress() { binding.progress.visibility = View.INVISIBLE }

    override fun showProgress() { binding.progress.visibility = View.VISIBLE }

    /**
     * Moxy stores and looks up the presenter under this fixed tag, so a recreated fragment gets
     * back the presenter it had before instead of a new one.
     */
    @ProvidePresenterTag(presenterClass = ContactsPresenter::class)
    fun providePresenterTag() = "scenario_ContactsPresenter"
}
