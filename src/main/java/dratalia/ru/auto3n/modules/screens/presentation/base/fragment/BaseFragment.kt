/*
 * Base fragment that screens extend for bound collaborators, click debouncing and keyboard
 * handling. A host calls the bind methods before the fragment reads the matching lateinit fields;
 * only the menu and tracking bus can be checked first. Clicks pass through onClick to
 * onSingleClick, focus changes go to onInFocus or onOutOfFocus, and editor actions go to
 * onDoneAction, so subclasses override those hooks.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.fragment

import android.content.Context
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import dratalia.ru.auto3n.modules.screens.boundary.MainMenu
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking.ActivityTrackingBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.listener.OnBackPressListener
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.Navigator
import moxy.MvpAppCompatFragment

open class BaseFragment : MvpAppCompatFragment(), OnBackPressListener, View.OnClickListener, View.OnFocusChangeListener,
    TextView.OnEditorActionListener {

    /**
     * Reading this before bindNavigator throws UninitializedPropertyAccessException; anyone can
     * read it but only this class and subclasses can set it.
     */
    lateinit var navigator: Navigator
        protected set
    /**
     * One timestamp for every view this fragment listens to, so the debounce spans all of them.
     */
    protected var lastClickedTime = 0L
    protected lateinit var mainMenu: MainMenu
    protected lateinit var userBus: BusFactory.BaseBus<UserEvent>
    protected lateinit var activityTrackingBus: ActivityTrackingBus


    open fun setExternalData(data: Any) {
        TODO("NOT DESCRIBED YET")
    }

    /**
     * The time is stored even when a click is dropped, so a run of taps under the interval is
     * dropped as a whole; taps at 1000, 1400 and 1950 ms pass, drop, then pass (400 then 550 ms
     * elapsed).
     */
    override fun onClick(v: View) {
        val clickTime = SystemClock.uptimeMillis()
        val elapsedTime = clickTime - lastClickedTime
        lastClickedTime = clickTime
        if (elapsedTime <= CLICK_INTERVAL) {
            return
        }
        onSingleClick(v)
    }

    open fun onSingleClick(v: View) {}

    // Getter calls as the subclasses write them; same values as the properties.
    @JvmName("navigatorOf")
    fun getNavigator(): Navigator = navigator

    @JvmName("mainMenuOf")
    protected fun getMainMenu(): MainMenu = mainMenu

    @JvmName("userBusOf")
    protected fun getUserBus(): BusFactory.BaseBus<UserEvent> = userBus

    fun bindMainMenu(mainMenu: MainMenu) {
        this.mainMenu = mainMenu
    }

    fun bindNavigator(navigator: Navigator) {
        this.navigator = navigator
    }

    fun bindUserBus(userDataBus: BusFactory.BaseBus<UserEvent>) {
        userBus = userDataBus
    }

    fun bindActivityTrackingBus(trackingBus: ActivityTrackingBus) {
        activityTrackingBus = trackingBus
    }

    /**
     * These checks let callers avoid UninitializedPropertyAccessException; hideKeyboard relies on
     * the menu check.
     */
    fun isActivityTrackerInitialized() = ::activityTrackingBus.isInitialized

    fun isMainMenuInitialized() = ::mainMenu.isInitialized

    override fun onFocusChange(view: View?, isFocusGet: Boolean) {
        if (view == null) return
        if (isFocusGet) onInFocus(view)
        else onOutOfFocus(view)
    }

    /**
     * An unspecified action, Done, or an Enter key event counts as completion and returns
     * onDoneAction's result; any other action returns false, leaving it unconsumed.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        if (
            actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
            actionId == EditorInfo.IME_ACTION_DONE ||
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        ) onDoneAction(view)
        else false

    protected open fun onDoneAction(view: TextView?): Boolean {
        hideKeyboard(view)
        return true
    }

    protected open fun onInFocus(v: View) {}

    protected open fun onOutOfFocus(v: View) {}

    /**
     * requireContext throws if the fragment is not attached; the menu is shown again only once it
     * has been bound.
     */
    protected fun hideKeyboard(view: View?) {
        view?.clearFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        if (isMainMenuInitialized()) mainMenu.showMenu()
    }

    /**
     * Back presses are not consumed by default.
     */
    override fun onBackPressed() = false

    companion object {
        /**
         * In milliseconds; a gap of exactly 500 still drops the click.
         */
        private const val CLICK_INTERVAL = 500
        const val INITIAL_DATA_SET_KEY = "initial_data_set_key"
    }
}
