/*
 * Shop-branch authorization page that opens the entrance child screen, or restores saved state,
 * and closes the whole flow after registration. Its arguments can carry a message code and an
 * optional string object. These are turned into a deferred Message that goes to the root handler
 * only when the flow ends by clearing the back stack. finishRegistration sets
 * StateUtil.isClearingBackStack before closing every child screen, and
 * onLastChildFragmentDestroyed reads that flag to decide whether the deferred message goes out.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge;
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEAuthCorrect;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class AuthorizationShopPageFragment extends AuthorizationRootFragment {

    /**
     * Tag used only for the log line in onDestroy.
     */
    private static final String LOG_TAG = "AuthorizationShop";

    /**
     * Read when the entrance screen first opens and again in finishRegistration. It is not written
     * to saved state, so a recreated instance holds AS_SIMPLE unless setType is called on it
     * again.
     */
    private AuthorizationSUKAEntranceFragment.Type authFragType = AuthorizationSUKAEntranceFragment.Type.AS_SIMPLE;
    /**
     * Null unless the arguments contain "MESSAGE"; its obj is set only when
     * "MESSAGE_OBJECT_STRING" is also present.
     */
    private Message messageOnDestroy;

    public void setType(AuthorizationSUKAEntranceFragment.Type type) {
        authFragType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authorization_page_fragment, container, false);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("MESSAGE")) {
            messageOnDestroy = new Message();
            messageOnDestroy.what = bundle.getInt("MESSAGE");
            if (bundle.containsKey("MESSAGE_OBJECT_STRING")) {
                messageOnDestroy.obj = bundle
                        .getString("MESSAGE_OBJECT_STRING");
            }
        }
        /*Создаем буферный объект пользователя*/
        StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser().clone();
        // The buffer was just replaced with a fresh clone, so recoverInstanceState adds the saved
        // email, phone and password onto clean focused-user data.
        if (savedInstanceState == null) {
            goToAuthorizationCabinet(authFragType);
        } else {
            recoverInstanceState(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the child handler after the base class has finished its SmsManager cleanup.
        authorizationHandler.onDestroy();
        Log.i(LOG_TAG, "onDestroy");
    }

    @Override
    public void getOnePageBack() {
        message = new Message();
        // Goes to the root handler, not the child handler, so the whole authorization page leaves
        // the root back stack.
        message.what = PageStates.PS_ROOT_POP_BACK_STACK;
        mRootHandler.sendMessage(message);
    }

    /** НАЧАЛО ! Методы для реализации паттерна обчисления медиатора - вызов фрагментов и их удаление **/

    private void closeAllAuthorizationFragments() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        // The CLEAR_BACK_STACK flag in obj makes the child handler pop every authorization screen,
        // not just one.
        message.obj = FragmentTransactionFlags.CLEAR_BACK_STACK;
        authorizationHandler.sendMessage(message);
    }

    /** КОНЕЦ ! Методы для реализации паттерна обчисления медиатора - вызов фрагментов и их удаление **/

	/** НАЧАЛО ! Методы вызова фрагментов **/

    private void goToAuthorizationCabinet(AuthorizationSUKAEntranceFragment.Type type) {
        message = new Message();
        // The entrance type travels in obj, so the child handler can open the matching variant.
        message.what = PageStates.PS_SUKA_AUTHORIZATION;
        message.obj = type;
        authorizationHandler.sendMessage(message);
    }

    @Override
    public void finishRegistration() {
        super.finishRegistration();
        // Credentials are saved first by super. The clearing flag must be true before the child
        // screens close, because onLastChildFragmentDestroyed reads it.
        StateUtil.clearPagesStatesExcept(mRootHandler, Branch.SHOP);
        StateUtil.isClearingBackStack = true;
        closeAllAuthorizationFragments();
        RegistrationInitialDataSet.removeInstance();
        if (authFragType != AuthorizationSUKAEntranceFragment.Type.AS_SIMPLE) {
            // Only non-simple entrance types report a correct authorization to StoryBridge.
            StoryBridge.INSTANCE.send(new SEAuthCorrect());
        }
    }

    @Override
    public void onLastChildFragmentDestroyed() {
        // Removes this page from the root handler under its class name and restores click
        // handling. The deferred message is forwarded only when the children closed because of a
        // finished registration. The flag is reset in every case.
        removeFragment(getClass().getSimpleName());
        if (mRootHandler != null) {
            mRootHandler.restoreClickEvents();
        }
        if (StateUtil.isClearingBackStack && mRootHandler != null && messageOnDestroy != null) {
            mRootHandler.sendMessage(messageOnDestroy);
        }
        StateUtil.isClearingBackStack = false;
    }
}
