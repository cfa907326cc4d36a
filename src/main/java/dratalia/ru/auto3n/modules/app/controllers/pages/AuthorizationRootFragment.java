/*
 * Base for authorization pages that collect user data across several child screens and navigate by
 * posting Message codes from PageStates, either to the activity-wide RootActivityHandler or to an
 * AuthorizationPageHandler built over this fragment's child fragment manager. onCreate must run
 * first, because it creates the child handler and registers this page with the root handler. The
 * data being entered lives in the static StateUtil.bufferUserData, which is shared with the child
 * screens. onSaveInstanceState writes that data and the back-stack listener targets into the
 * Bundle, and subclasses read them back with recoverInstanceState. finishRegistration ends the
 * flow by saving the buffered login and password through CredentialsManager, with this page as the
 * callback.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dratalia.ru.auto3n.modules.app.controllers.handlers.AuthorizationPageHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOnConnectionChangeUpdates;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent;
import dratalia.ru.auto3n.modules.app.controllers.managers.CredentialsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.SmsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.InputValidatorUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

/** Фрагмент авторизации
 * Основное назначение:
 * 1)Загрузить так или иначе пользователя (из фрагментов авторизации, регистрации)
 *
 * Интерфейсы:
 * a)FragmentWithOnConnectionChangeUpdates - подписка на получение информации о соединении
 * **/
public abstract class AuthorizationRootFragment extends RootFragment
        implements AuthorizationFragment,
        FragmentWithSettlementDependentContent,
        CredentialsManager.Callback {

    /**
     * Shared slot for outgoing messages; every send creates a fresh Message here instead of
     * reusing the previous one.
     */
    protected Message message;

    /**
     * Created in onCreate, so it is null before then; reloadSettlementDependentContent checks for
     * that.
     */
    protected AuthorizationPageHandler authorizationHandler;

    /**
     * Bundle key for the JSON map from transaction flag int to target back-stack count.
     */
    protected static final String ON_BACK_STACK_CHANGE_STATE = "ON_BACK_STACK_CHANGE_STATE";


    /** Значимые данные **/

    protected boolean isSignedForNetworkUpdates;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
		/*Сохраним состояния всех флагов*/
        if (!authorizationHandler.getOnBackStackChangedListeners().isEmpty()) {
            // Listeners are keyed by their flag's int, so two listeners with the same flag keep
            // only the last one's count, e.g. (flag 3, count 2) then (flag 3, count 1) saves
            // {3:1}.
            Gson gson = new Gson();
            HashMap<Integer,Integer> integerHashMap = new HashMap<>();
            for (AuthorizationPageHandler.LOnBackStackChangedListener lOnBackStackChangedListener : authorizationHandler.getOnBackStackChangedListeners()) {
                integerHashMap.put(lOnBackStackChangedListener.getFragmentTransactionFlag().toInt(),lOnBackStackChangedListener.getTargetBackStackCount());
            }
            outState.putString(ON_BACK_STACK_CHANGE_STATE,gson.toJson(integerHashMap));
        }
        // Without a buffer there is no user input to keep, so only the listener state is saved.
        if (StateUtil.bufferUserData == null) {
            return;
        }
        if (StateUtil.bufferUserData.getPassword() != null) {
            outState.putString("PASSWORD_TAG",StateUtil.bufferUserData.getPassword());
        }
        ArrayList<UsersManager.Email> emailsList = StateUtil.bufferUserData.getEmails();
        if (!emailsList.isEmpty()) {
            // Only the last email in the list is saved, e.g. of three entries only the third
            // survives recreation; phones below work the same way.
            outState.putString("EMAIL_TAG",emailsList.get(emailsList.size()-1).getEmail());
        }
        ArrayList<UsersManager.Phone> phonesList = StateUtil.bufferUserData.getPhoneNumbers();
        if (!phonesList.isEmpty()) {
            outState.putString("PHONE_TAG",phonesList.get(phonesList.size()-1).getPhone());
        }
        if (StateUtil.bufferUserData.getFirstName() != null) {
            outState.putString("FIRST_NAME_TAG",StateUtil.bufferUserData.getFirstName());
        }
        if (StateUtil.bufferUserData.getLastName() != null) {
            outState.putString("SECOND_NAME_TAG",StateUtil.bufferUserData.getLastName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root handler can be null here, so registration with it is guarded.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        authorizationHandler = new AuthorizationPageHandler(getChildFragmentManager(), this);
        if (mRootHandler != null) {
            mRootHandler.setAuthorizationFragment(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the page stops, so it does not stay open over the next
        // screen.
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends SmsManager work bound to the hosting activity once this page is destroyed.
        SmsManager.finish(getActivity());
    }

    /**
     * Requires a non-null savedInstanceState and root handler. Rebuilds the back-stack listeners,
     * each bound to the current authorizationHandler, then merges the saved email, phone and
     * password into the buffer.
     */
    protected void recoverInstanceState(Bundle savedInstanceState) {
        mRootHandler.setAuthorizationFragment(this);
        Gson gson = new Gson();
        if (savedInstanceState.getString(ON_BACK_STACK_CHANGE_STATE) != null) {
            // The TypeToken keeps the Integer key and value types, so Gson parses the JSON into
            // HashMap<Integer,Integer>.
            Type type = new TypeToken<HashMap<Integer,Integer>>(){}.getType();
            HashMap<Integer, Integer> integerHashMap = gson.fromJson(savedInstanceState.getString(ON_BACK_STACK_CHANGE_STATE), type);
            List<AuthorizationPageHandler.LOnBackStackChangedListener> onBackStackChangedListeners = new ArrayList<>();
            for (Map.Entry<Integer, Integer> integerEntry : integerHashMap.entrySet()) {
                // Listeners are rebuilt in HashMap iteration order, which need not match the order
                // they had when saved.
                onBackStackChangedListeners.add(new AuthorizationPageHandler.LOnBackStackChangedListener(
                        FragmentTransactionFlags.byInt(integerEntry.getKey()),
                        integerEntry.getValue(),
                        authorizationHandler
                ));
            }
            authorizationHandler.setOnBackStackChangedListeners(onBackStackChangedListeners);
        }
        if (StateUtil.bufferUserData == null) {
            // Only when no buffer exists is a fresh clone of the focused user made; an existing
            // buffer keeps its data and gets the saved fields added.
            StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser().clone();
        }
        if (savedInstanceState.getString("EMAIL_TAG") != null) {
            StateUtil.bufferUserData.addEmail(new UsersManager.Email(savedInstanceState.getString("EMAIL_TAG")));
        }
        if (savedInstanceState.getString("PHONE_TAG") != null) {
            StateUtil.bufferUserData.addPhoneNumber(new UsersManager.Phone(savedInstanceState.getString("PHONE_TAG")));
        }
        if (savedInstanceState.getString("PASSWORD_TAG") != null) {
            StateUtil.bufferUserData.setPassword(savedInstanceState.getString("PASSWORD_TAG"));
        }
				/*Населённый пункт и офис берём у текущего пользователя*/
        StateUtil.bufferUserData.setSettlementAnonymous(UsersManager.getInstance().getFocusedUser().getSettlementAnonymous());
        // Settlement and office are overwritten even on an existing buffer, so any values saved
        // with it are not kept.
        StateUtil.bufferUserData.setSuggestedServiceOffice(UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice());
    }

    /** Методы для реализации паттерна обчисления медиатора - вызов фрагментов и их удаление**/

    protected void removeFragment(String tag) {
        // Asks the root handler to remove the page whose tag is carried in obj.
        message = new Message();
        message.what = PageStates.PS_PAGE_REMOVE;
        message.obj = tag;
        mRootHandler.sendMessage(message);
    }

    @Override
    public void popBackChildFragment(){
        // Back press order: with child screens on the back stack, a child with its own back
        // behaviour handles it; otherwise the child handler pops one entry. With no child entries
        // the whole page goes back through getOnePageBack.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            FragmentWithCustomBackButtonBehavior fragmentWithCustomBackButtonBehavior = authorizationHandler.getFragmentWithCustomBackButtonBehaviorAdded();
            if (fragmentWithCustomBackButtonBehavior != null) {
                fragmentWithCustomBackButtonBehavior.onBackPressedR();
            } else {
                message = new Message();
                message.what = PageStates.PS_POP_BACK_STACK;
                authorizationHandler.sendMessage(message);
            }
        } else {
            getOnePageBack();
        }
    }


    /**      НАЧАЛО ! Наследуем интерфейс AuthorizationFragment **/

    @Override
    public AuthorizationPageHandler getAuthorizationHandler() {
        return authorizationHandler;
    }

    @Override
    public RootActivityHandler getRootHandler() {
        return mRootHandler;
    }

    @Override
    public void hideKeyboard() {
        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public void hideNavigationBar() {
        mRootHandler.hideBottomBar();
    }

    @Override
    public void showNavigationBar() {
        // Passes the concrete subclass's simple name to the root handler.
        mRootHandler.showBottomBar(getClass().getSimpleName());
    }

    @Override
    public boolean isSignedForUpdates() {
        return isSignedForNetworkUpdates;
    }

    @Override
    public void setSignedForNetworkUpdates(boolean isActive) {
        isSignedForNetworkUpdates = isActive;
    }

    @Override
    public void goToWebViewFragment(WebViewFragmentInitialDataSet webViewFragmentInitialDataSet) {
        goToWebViewFragment(mRootHandler, webViewFragmentInitialDataSet);
    }

    /**    КОНЕЦ ! Наследуем интерфейс AuthorizationFragment  **/

    /**      НАЧАЛО ! Наследуем фрагментный интерфейс FragmentWithOnConnectionChangeUpdates **/

    @Override
    public void onConnectivityChange(boolean isActive) {
        // The page stays subscribed only while at least one child is still subscribed after being
        // notified.
        isSignedForNetworkUpdates = isChildFragmentSignedForUpdates(this, isActive);
    }

    /**
     * Visits only direct children of rootFragment. A child is notified only if it was subscribed,
     * and it counts only if it is still subscribed afterwards: a child that unsubscribes inside
     * onConnectivityChange does not count. With no subscribed children the result is false.
     */
    private boolean isChildFragmentSignedForUpdates(Fragment rootFragment, boolean isActive) {
        boolean isChildFragmentSignedForUpdates = false;

        for (Fragment fragment : rootFragment.getChildFragmentManager().getFragments()) {
            if (fragment != null && (fragment instanceof FragmentWithOnConnectionChangeUpdates)) {
                FragmentWithOnConnectionChangeUpdates fragmentWithOnConnectionChangeUpdates = (FragmentWithOnConnectionChangeUpdates) fragment;
                if (fragmentWithOnConnectionChangeUpdates.isSignedForUpdates()) {
                    fragmentWithOnConnectionChangeUpdates.onConnectivityChange(isActive);
                    if (fragmentWithOnConnectionChangeUpdates.isSignedForUpdates()) {
                        isChildFragmentSignedForUpdates = true;
                    }
                }
            }
        }
        return isChildFragmentSignedForUpdates;
    }

    @Override
    public void onLastChildFragmentDestroyed() {
        // Default end of the flow: go back one page, then reset the static clearing flag for the
        // next flow.
        getOnePageBack();
        StateUtil.isClearingBackStack = false;
    }


    /**       КОНЕЦ ! Наследуем фрагментный интерфейс  FragmentWithOnConnectionChangeUpdates   **/

     /**       НАЧАЛО ! Наследуем фрагментный интерфейс FragmentWithSettlementDependentContent  **/

    @Override
    public void reloadSettlementDependentContent() {
        if (authorizationHandler != null) {
            // Passes null to updateContentOnSettlementChange; without a handler, before onCreate,
            // the call is skipped.
            authorizationHandler.updateContentOnSettlementChange(null);
        }
    }

    @Override
    public void finishRegistration() {
        // Does nothing without a buffer. A login that validates as a CORRECT phone number is
        // stored in TextUtils.formatPhone form; any other login is stored as typed.
        if (StateUtil.bufferUserData != null) {
            String login = StateUtil.bufferUserData.getLogin();
            String newLogin = InputValidatorUtil.validatePhoneNumber(login) == InputValidatorUtil.PhoneValidityState.CORRECT
                            ? TextUtils.formatPhone(login) : login;
            CredentialsManager.saveCredentials(newLogin, StateUtil.bufferUserData.getPassword(), this);
        }
    }

    /**       КОНЕЦ ! Наследуем фрагментный интерфейс FragmentWithSettlementDependentContent **/
}
