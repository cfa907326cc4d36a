/*
 * Hosts the authorization flow started from the basket, hiding the navigation bar while its view
 * exists and, on first creation, asking authorizationHandler to open the entrance screen of the
 * stored type. Navigation is done by posting PageStates message codes, either to mRootHandler to
 * leave this page, refresh user data or open shipping, or to authorizationHandler to clear its
 * child back stack. When registration finishes for the simple type, a read-only user triggers a
 * refresh and a step back, while others clear the child fragments. The
 * StateUtil.isClearingBackStack flag set then makes onLastChildFragmentDestroyed open the shipping
 * page with a new OrderDataSet. Other types step back and send SEAuthCorrect.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge;
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEAuthCorrect;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class AuthorizationBasketPageFragment
        extends AuthorizationRootFragment
        implements
        Observer {
    private static final String LOG_TAG = "Authorization";
    private static final String KEY_AUTH_FRAG_TYPE = "AuthorizationBasketPageFragment.authFragType";

    private CoordinatorLayout rootLayout;
    /**
     * Defaults to AS_SIMPLE; it is saved in onSaveInstanceState and read back in onCreate so the
     * chosen type survives recreation.
     */
    private AuthorizationSUKAEntranceFragment.Type authFragType = AuthorizationSUKAEntranceFragment.Type.AS_SIMPLE;

    public AuthorizationBasketPageFragment () {}

    public void setType (AuthorizationSUKAEntranceFragment.Type type) {
        authFragType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Object savedType = savedInstanceState.getSerializable(KEY_AUTH_FRAG_TYPE);
            // The instanceof test leaves the current type in place when the key is missing or
            // holds another type.
            if (savedType instanceof AuthorizationSUKAEntranceFragment.Type) {
                authFragType = (AuthorizationSUKAEntranceFragment.Type) savedType;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_AUTH_FRAG_TYPE, authFragType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hideNavigationBar();

        Log.i(LOG_TAG, "AuthorizationPageFragment: onCreateView");
        View rootView = inflater.inflate(R.layout.authorization_page_fragment, container, false);

        rootLayout = rootView.findViewById(R.id.id__authorization_page_fragment__root);

        // Each view creation overwrites StateUtil.bufferUserData with a clone of the focused user.
        StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser().clone();

        // Only a fresh creation opens the entrance screen; on recreation the saved state is handed
        // to recoverInstanceState instead.
        if (savedInstanceState == null) {
            goToAuthorizationCabinet(authFragType);
        }else {
            recoverInstanceState(savedInstanceState);
        }

        return rootView;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden again on start and shown only in onDestroyView, so the bar stays hidden while
        // this page's view is alive.
        hideNavigationBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showNavigationBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The authorization handler is released after the fragment itself is destroyed.
        authorizationHandler.onDestroy();
    }

    @Override
    public void getOnePageBack() {
        Log.i(LOG_TAG, "getOnePageBack");
        message = new Message();
        // message code understood by the root handler
        message.what = PageStates.PS_ROOT_POP_BACK_STACK;
        mRootHandler.sendMessage(message);
    }

    private void closeAllAuthorizationFragments(){
        Log.i(LOG_TAG, "closeAllAuthorizationFragments");
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        // CLEAR_BACK_STACK asks the handler to pop the whole child stack, not a single entry.
        message.obj = FragmentTransactionFlags.CLEAR_BACK_STACK;
        authorizationHandler.sendMessage(message);
    }

    private void goToAuthorizationCabinet(AuthorizationSUKAEntranceFragment.Type type) {
        message = new Message();
        message.what = PageStates.PS_SUKA_AUTHORIZATION;
        message.obj = type;
        authorizationHandler.sendMessage(message);
    }

    private void goToOrderProcessing() {
        Log.i(LOG_TAG, "goToOrderProcessing");

        // Set before clearing so that onLastChildFragmentDestroyed, reached as the children go,
        // sees it and opens shipping.
        StateUtil.isClearingBackStack = true;

        closeAllAuthorizationFragments();

        RegistrationInitialDataSet.removeInstance();
    }

    @Override
    public void finishRegistration() {
        super.finishRegistration();
        // Page states of every branch except BASKET are cleared.
        StateUtil.clearPagesStatesExcept(mRootHandler, Branch.BASKET);
        // For AS_SIMPLE, a read-only user gets a data refresh and a step back, and any other user
        // continues to order processing.
        if (authFragType == AuthorizationSUKAEntranceFragment.Type.AS_SIMPLE) {
            if (UsersManager.getInstance().getFocusedUser().isReadOnly()) {
                sendTaskUpdateUserInfo();
                getOnePageBack();
            }
            else {
                goToOrderProcessing();
            }
        }
        else {
            getOnePageBack();
            StoryBridge.INSTANCE.send(new SEAuthCorrect());
        }
    }

    private void sendTaskUpdateUserInfo () {
        message = new Message();
        message.what = PageStates.PS_TASK_REFRESH_USER_DATA;
        // The true value travels with the refresh task; its meaning is up to the root handler.
        message.obj = true;
        mRootHandler.sendMessage(message);
    }

    @Override
    public void onLastChildFragmentDestroyed() {
        // The page is made invisible before it is popped.
        rootLayout.setAlpha(0f);
        getOnePageBack();

        if(StateUtil.isClearingBackStack){
            message = new Message();
            message.what = PageStates.PS_PAGE_SHIPPING_METHOD;

            OrderDataSet newOrderDataSet = new OrderDataSet();
            message.obj = newOrderDataSet;

            mRootHandler.sendMessage(message);
        }
        // Reset in every case so a later loss of child fragments does not open shipping again.
        StateUtil.isClearingBackStack = false;
    }

    @Override
    public void update(Object from, Object data) {
    }
}
