/*
 * Sets up the fines section by posting page-state messages to the root activity's handler. On
 * creation it first sends an init or restore state with the child fragment manager, then an
 * anonymous or authorized state depending on whether the focused user has a token. For a signed-in
 * user it loads the documents through GetDocumentsCase and adds a tables form to the authorized
 * message when any exist. The use case is disposed when the fragment is destroyed.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.root

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetDocumentsCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm

class FinesFragmentContainer : RootFragment() {

    /**
     * Runs on the io scheduler and delivers on the main thread, so the result callback can post to
     * the handler directly.
     */
    private val ucGetDocuments = GetDocumentsCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo)
    /**
     * Can be null, so every send below is guarded.
     */
    private val rootHandler = RootActivityHandler.getInstance(fragmentManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null saved state means the fragment is being recreated, so the restore state is
        // sent instead of the default one.
        initDefaultState(savedInstanceState != null)

        // Called after initDefaultState so the handler gets the setup message before the anonymous
        // or authorized state.
        prepareState()
    }

    override fun onDestroy() {
        // Releases the documents request along with the fragment.
        ucGetDocuments.dispose()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initRootPageLayout(container)
        return inflater.inflate(R.layout.fines_scenario_fragment, container, false)
    }

    private fun initDefaultState(restored: Boolean) {
        if (rootHandler != null) {
            val message = Message()
            message.what = if (restored) PageStates.PS_RESTORE_FINES_SCENARIO else PageStates.PS_INIT_DEFAULT_FINES_SCENARIO
            message.obj = getChildFragmentManager()
            rootHandler.sendMessage(message)
        }
    }

    private fun prepareState() {
        // A null token is treated as anonymous: only the state code is sent, with no payload and
        // no network call.
        if (UsersManager.getInstance().focusedUser.userToken == null) {
            if (rootHandler != null) {
                val unauthorized = Message()
                unauthorized.what = PageStates.PS_FINES_MAIN_ANONYMOUS
                rootHandler.sendMessage(unauthorized)
            }
        } else {
            // Dispose and refresh before execute so a repeated call starts a fresh load.
            ucGetDocuments.dispose()
            ucGetDocuments.refresh()
            // On error the trace is only printed and no message is sent, so the page keeps its
            // earlier state.
            ucGetDocuments.execute({ packet ->
                var message = Message()
                message.what = PageStates.PS_FINES_MAIN_AUTHORIZED
                // With no documents obj stays null, and the handler gets the authorized state
                // without a tables form.
                if (!packet.documents.isEmpty()) {
                    message.obj = FinesForm(FinesForm.FinesState.TABLES)
                }

                if (rootHandler != null) {
                    rootHandler.sendMessage(message)
                }
            }, { throwable -> throwable.printStackTrace() })
        }
    }
}
