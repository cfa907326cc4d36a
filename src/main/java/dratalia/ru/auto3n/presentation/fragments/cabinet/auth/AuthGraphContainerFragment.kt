/*
 * Hosts the authorization navigation graph inside a nested NavHostFragment and keeps the root
 * activity's bottom bar in step with it through RootActivityHandler. onCreate registers a
 * back-press callback: it first pops pages inside the graph, then either leaves the container or,
 * when no back button is shown, closes the app on a second press within 2000 ms. onCreateView
 * reads the arguments into isShowBackButton and an optional Message, and onViewCreated passes the
 * back flag on to the graph. clearStackOnAuth shows the bar, asks for a cabinet refresh, sends the
 * stored Message if the focused user has a token, and pops this fragment.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.auth

import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AuthGraphContFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.enums.PageStates

class AuthGraphContainerFragment : Fragment() {
    private val LOG_TAG = "AuthGraphContainerFragment"
    private var _binding: AuthGraphContFragmentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    companion object {
        const val ARG_SHOW_BACK = "ARGUMENT_SHOW_BACK"
        /**
         * Int key, copied into Message.what; the DATA key below is a String copied into
         * Message.obj.
         */
        const val ARG_AFTER_AUTH_ACTION = "ARGUMENT_AFTER_AUTH_ACTION"
        const val ARG_AFTER_AUTH_ACTION_DATA = "ARGUMENT_AFTER_AUTH_ACTION_DATA"
    }

    private var rootHandler: RootActivityHandler? = null

    /**
     * Time of the last back press in no-back-button mode; 0 means no earlier press.
     */
    private var lastBackTime: Long = 0L
    private var isShowBackButton = true
    /**
     * Milliseconds between two presses. Example: presses at 1000 and 2500 differ by 1500, which is
     * under 2000, so the activity finishes.
     */
    private val DELAY_WAITING_TO_EXIT_TIMER = 2000

    /**
     * Null unless ARG_AFTER_AUTH_ACTION was passed; only actionAfterAuth sends it.
     */
    private var messageOnDestroy: Message? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.w(LOG_TAG, "--//ag AuthGraphContainerFragment -- onCreate...")
        rootHandler = RootActivityHandler.getInstance(parentFragmentManager)

        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Bound to this fragment's lifecycle, so it handles back presses only while this fragment
        // is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.w(
                    LOG_TAG,
                    "--//ag AuthGraphContainerFragment handleOnBackPressed..."
                )
                val navHost =
                    childFragmentManager.findFragmentById(R.id.navhost) as NavHostFragment
                // A count above zero means the graph holds pages above its start page, so back
                // pops inside the graph.
                if (navHost.childFragmentManager.backStackEntryCount > 0) {
                    Log.w(
                        LOG_TAG,
                        "--//ag AuthGraphContainerFragment handleOnBackPressed... 1"
                    )
                    navHost.navController.popBackStack()
                } else {
                    Log.w(
                        LOG_TAG,
                        "--//ag AuthGraphContainerFragment handleOnBackPressed... 2"
                    )
                    if (!isShowBackButton) {
                        Log.w(
                            LOG_TAG,
                            "--//ag AuthGraphContainerFragment handleOnBackPressed... 3"
                        )
                        // The nonzero check makes the first press only record the time.
                        if (lastBackTime != 0L && System.currentTimeMillis() - lastBackTime < DELAY_WAITING_TO_EXIT_TIMER) {
                            // Disables this callback before finishing the activity.
                            remove()
                            requireActivity().finish()
                        } else {
                            lastBackTime = System.currentTimeMillis()
                        }

                        // Runs in this branch whatever the timer decided; the !! throws if the
                        // fragment is detached.
                        val activity = activity as RootActivity?
                        activity!!.onBackPressedS(true)
                    } else {
                        popBackStack()
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Log.w(LOG_TAG, "--//ag AuthGraphContainerFragment -- onCreateView...")
        // With no arguments, isShowBackButton stays true and no Message is built.
        arguments?.let {
            isShowBackButton = it.getBoolean(ARG_SHOW_BACK, true)
            if (it.containsKey(ARG_AFTER_AUTH_ACTION)) {
                messageOnDestroy = Message()
                messageOnDestroy!!.what = it.getInt(ARG_AFTER_AUTH_ACTION)
                if (it.containsKey(ARG_AFTER_AUTH_ACTION_DATA))
                    // obj is set only when the data key is present.
                    messageOnDestroy!!.obj = it.getString(ARG_AFTER_AUTH_ACTION_DATA)
            }
        }
        _binding = AuthGraphContFragmentBinding.bind(
            inflater.inflate(
                R.layout.auth_graph_cont_fragment, container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must hold a NavHostFragment with id navhost, or this cast throws.
        val navHost = childFragmentManager.findFragmentById(R.id.navhost) as NavHostFragment
        // The start page receives the back flag under the same ARG_SHOW_BACK key.
        navHost.navController.setGraph(
            R.navigation.auth_graph,
            bundleOf(ARG_SHOW_BACK to isShowBackButton)
        )
    }

    override fun onResume() {
        super.onResume()
        val navHost =
            childFragmentManager.findFragmentById(R.id.navhost) as NavHostFragment
        // The bar stays as it is only while AuthCheckLoginFragment is the current page; it is
        // hidden on any other page.
        if (navHost.childFragmentManager.primaryNavigationFragment !is AuthCheckLoginFragment) {
            hideTabBar()
        }
    }

    private fun popBackStack() {
        // The bar comes back only in back-button mode.
        if (isShowBackButton) {
            showTabBar()
            makeVisibleTabBar()
        }
        parentFragmentManager.popBackStack()
    }

    private fun actionAfterAuth(rhandler: RootActivityHandler) {
        // Does nothing when no after-auth action was passed.
        if (messageOnDestroy != null)
            rhandler.sendMessage(messageOnDestroy!!)
    }

    private fun updateCabinet(rhandler: RootActivityHandler) {
        val message = Message()
        // message code that asks the root activity to refresh the cabinet
        message.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO
        rhandler.sendMessage(message)
    }

    /**
     * Does nothing if no handler was obtained.
     */
    fun hideTabBar() {
        rootHandler?.hideBottomBar()
    }

    fun showTabBar() {
        rootHandler?.forceShowBottomBar()
    }

    /**
     * The cabinet refresh is queued before the after-auth Message.
     */
    fun clearStackOnAuth() {
        val rhandler = rootHandler
        if (rhandler != null) {
            rhandler.forceShowBottomBar()
            updateCabinet(rhandler)
            val focusedUser = UsersManager.getInstance().focusedUser
            // A null user, a null token or an empty token skips the after-auth action.
            if (focusedUser?.userToken != null && focusedUser.userToken.isNotEmpty()) {
                actionAfterAuth(rhandler)
            }
        }
        // Runs even when rootHandler is null.
        makeVisibleTabBar()
        parentFragmentManager.popBackStack()
    }

    private fun makeVisibleTabBar() {
        // Looks up the tab bar from the window's root view; if it is not found, the safe call
        // skips it.
        binding.root.rootView.findViewById<TabLayout>(R.id.id__root_activity__navigation_bar)?.visibility =
            View.VISIBLE
    }
}
