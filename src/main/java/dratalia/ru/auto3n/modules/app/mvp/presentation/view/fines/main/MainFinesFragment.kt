/*
 * Shows the fines start screen in an authorized or an anonymous layout, chosen by the FinesForm
 * state passed to instance() or rebuilt from a saved boolean. Button clicks and a pending
 * StateUtil.penalty become Messages sent to handler, each carrying a FinesForm for the next
 * screen. For an authorized user, each resume loads documents through GetDocumentsCase, and if any
 * exist it asks to restore the fines tables scenario. Each pause disposes that request. Exactly
 * one binding is set between onCreateView and onDestroyView.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.main

import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.modules.app.enums.PageStates
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaMainFinesAnonymousBinding
import dratalia.ru.auto3n.databinding.AaMainFinesAuthorizedBinding
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetDocumentsCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator

class MainFinesFragment
    : RootFragment(), MainFinesView, View.OnClickListener {

    companion object {

        private const val FORM_KEY = "form_key"

        /**
         * Only MAIN and MAIN_ANON are accepted, and any other state throws. The form is set on the
         * instance, not in arguments, so after recreation it must come from saved state.
         */
        @JvmStatic
		fun instance(form: FinesForm): MainFinesFragment {
            when (form.state) {
                FinesForm.FinesState.MAIN,
                FinesForm.FinesState.MAIN_ANON -> {
                    val fragment = MainFinesFragment()
                    fragment.form = form
                    return fragment
                }
                else -> throw RuntimeException("Invalid initialization fragment state.")
            }
        }
    }

    private lateinit var form: FinesForm
    // Works on the io scheduler and delivers results on the main thread.
    private val ucGetDocuments = GetDocumentsCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo)
    private val STATE_KEY = "state_key"

    private var _bindingAnonymous: AaMainFinesAnonymousBinding? = null
    // Throws if read outside the view lifetime or while the other layout is in use.
    private val bindingAnonymous get() = _bindingAnonymous!!

    private var _bindingAuthorized: AaMainFinesAuthorizedBinding? = null
    private val bindingAuthorized get() = _bindingAuthorized!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A recreated fragment has no form, so one is rebuilt from the saved boolean. Without
        // saved state it defaults to MAIN_ANON.
        if (!this::form.isInitialized) {
            form = FinesForm(if (savedInstanceState?.getBoolean(FORM_KEY, false) == true)
                FinesForm.FinesState.MAIN else FinesForm.FinesState.MAIN_ANON, null)
        }

        return when (form.state) {
            FinesForm.FinesState.MAIN -> {
                _bindingAuthorized = AaMainFinesAuthorizedBinding.bind(inflater.inflate(R.layout.aa_main_fines_authorized, container, false))
                bindingAuthorized.root
            }
            FinesForm.FinesState.MAIN_ANON -> {
                _bindingAnonymous = AaMainFinesAnonymousBinding.bind(inflater.inflate(R.layout.aa_main_fines_anonymous, container, false))
                bindingAnonymous.root
            }
            else -> throw RuntimeException("Invalid initialization fragment state.")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both are cleared so the fragment holds no views after they are destroyed.
        _bindingAnonymous = null
        _bindingAuthorized = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (_bindingAnonymous != null) {
            bindingAnonymous.toPayBySTS.setOnClickListener(this)
            bindingAnonymous.toPayByReceipt.setOnClickListener(this)
            // The authorization link is wired and given its HTML text only in the anonymous state.
            if (form.state == FinesForm.FinesState.MAIN_ANON) {
                bindingAnonymous.toAuthorization.setOnClickListener(this)
                bindingAnonymous.toAuthorization.text = Html.fromHtml("Чтобы сохранять документы <br />и оплачивать штрафы, нужно " +
                        "<br /><font color='#ff7121'>войти в Личный кабинет</font>.")
            }
        } else if (_bindingAuthorized != null) {
            bindingAuthorized.toPayBySTS.setOnClickListener(this)
            bindingAuthorized.toPayByReceipt.setOnClickListener(this)
        }
        // The penalty is cleared before being forwarded, so it is handled once even if the view is
        // created again.
        if (StateUtil.penalty != null) {
            PUSHgoToFine(StateUtil.penalty!!.also {
                StateUtil.penalty = null
            })
        }
    }

    override fun dropScenario() {
        // Used once documents are found, to switch to the TABLES state of the fines scenario.
        handler.sendMessage(Message().apply {
            what = PageStates.PS_RESTORE_FINES_SCENARIO
            obj = FinesForm(FinesForm.FinesState.TABLES)
        })
    }

    override fun PUSHgoToFine(form: FinesForm) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_FINE_INFO
            obj = form
        })
    }

    override fun goToPayByReceipt() {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_CHECK_FINES_BY_RECEIPT
            // MAIN leads to MAIN_RECEIPT_CHECKER, and any other state leads to the anonymous
            // checker.
            obj = FinesForm(
                if (form.state == FinesForm.FinesState.MAIN)
                    FinesForm.FinesState.MAIN_RECEIPT_CHECKER
                else FinesForm.FinesState.MAIN_ANON_RECEIPT_CHECKER
            )
        })
    }

    override fun goToPayBySTS() {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_CHECK_FINES_BY_STS
            obj = FinesForm(
                if (form.state == FinesForm.FinesState.MAIN)
                    FinesForm.FinesState.MAIN_STS_CHECKER
                else FinesForm.FinesState.MAIN_ANON_STS_CHECKER
            )
        })
    }

    override fun goToAuthorization() {
        // Throws if the fragment is detached or its activity is not a RootActivity.
        activity!!.let {
            (it as RootActivity).switchTo(RootNavigator.Branch.CABINET)
        }
    }

    override fun onResume() {
        super.onResume()
        // If we have authorization then check for documents and move to history tables.
        if (form.state != FinesForm.FinesState.MAIN_ANON) {
            // Any earlier subscription is disposed and refresh() is called before running again,
            // so repeated resumes do not stack requests.
            ucGetDocuments.dispose()
            ucGetDocuments.refresh()
            ucGetDocuments.execute({
                // An empty document list keeps the user here, and errors are only printed.
                if (it.documents.isNotEmpty()) {
                    dropScenario()
                }
            }, {
                it.printStackTrace()
            })
        }
    }

    override fun onPause() {
        super.onPause()
        if (form.state != FinesForm.FinesState.MAIN_ANON) {
            ucGetDocuments.dispose()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only whether the state is MAIN is kept, and onCreateView maps false back to MAIN_ANON.
        outState.putBoolean(FORM_KEY, form.state == FinesForm.FinesState.MAIN)
        super.onSaveInstanceState(outState)
    }

    override fun onClick(v: View) {
        // All buttons share this listener, and ids not listed are ignored.
        when (v.id) {
            R.id.toAuthorization -> goToAuthorization()
            R.id.toPayByReceipt -> goToPayByReceipt()
            R.id.toPayBySTS -> goToPayBySTS()
        }
    }
}
