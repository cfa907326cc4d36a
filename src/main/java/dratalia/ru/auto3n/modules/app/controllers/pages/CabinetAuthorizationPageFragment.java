/*
 * Fragment that runs the authorization flow opened from the user cabinet and drives it by posting
 * messages to two handlers. On view creation it copies the focused user into a shared buffer. On a
 * fresh start it then asks the authorization handler to add the child page chosen by the
 * FRAGMENT_TYPE argument. Going back is sent to the root handler. Finishing clears cached page
 * states and the registration data, shows the cabinet only if the principal email or phone
 * changed, then clears the authorization back stack.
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
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class CabinetAuthorizationPageFragment extends AuthorizationRootFragment {
    public static final String LOG_TAG = "CabinetAuthorization";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(LOG_TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.authorization_page_fragment, container, false);

        /*
         * сохраняю копию данных авторизуемого пользователя
        */
        StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser().clone();
        // A missing argument falls back to 1; getArguments() must not be null here.
        AuthorizationMainPageFragment.FragmentTypes fragmentType = AuthorizationMainPageFragment.FragmentTypes.byInt(getArguments().getInt("FRAGMENT_TYPE", 1));

        // The child page is added only on a fresh start, because after a restore it is already
        // rebuilt from saved state.
        if (savedInstanceState == null) addChildFragment(fragmentType);
        else recoverInstanceState(savedInstanceState);

        return rootView;
    }

    /*
        * очищаю кэш, при необходимости возвращаю пользователя в кабинет
        * и закрываю все фрагменты авторизации
     */
    @Override
    public void finishRegistration() {
        super.finishRegistration();
        // Page states are cleared and the flag is set before either message below is sent.
        StateUtil.clearPagesStates(mRootHandler);
        StateUtil.isClearingBackStack = true;
        RegistrationInitialDataSet.removeInstance();
        if (shouldShowCabinet()) showCabinet();
        closeAllAuthorizationFragments();
    }

    /*
      добавляет дочерний фрагмент
     */
    private void addChildFragment(AuthorizationMainPageFragment.FragmentTypes fragmentType) {
        // A new Message is built for each send, because a sent Message belongs to the queue and
        // must not be reused.
        message = new Message();
        message.what = PageStates.PS_PAGE_AUTHORIZATION_FROM_CABINET;
        message.obj = fragmentType;
        authorizationHandler.sendMessage(message);
    }

    /*
     * возврат на одну страницу назад
     */
    @Override
    public void getOnePageBack() {
        Log.i(LOG_TAG, "getOnePageBack");
        message = new Message();
        message.what = PageStates.PS_ROOT_POP_BACK_STACK;
        // Back navigation goes to the root handler, not the authorization handler.
        mRootHandler.sendMessage(message);
    }

    /*
     * нужно ли отобразить кабинет: изменились ли основные email или телефон пользователя
     */
    private boolean shouldShowCabinet () {
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();

        String principalEmail = "", principalPhone = "";
        if (!user.getEmails().isEmpty())
            principalEmail = ((UsersManager.Email) user.getEmails().get(user.getEmails().size() - 1)).getEmail();
        if (!user.getPhoneNumbers().isEmpty())
            principalPhone = ((UsersManager.Phone) user.getPhoneNumbers().get(user.getPhoneNumbers().size() - 1)).getPhone();

        // Returns false only when both values match the cached ones; for example, an unchanged
        // email with a new phone returns true.
        return !(principalEmail.equals(StateUtil.cashedPrincipalEmail) && principalPhone.equals(StateUtil.cashedPrincipalPhone));
    }

    /*
     * закрыть все фрагменты авторизации и регистрации
      */
    private void closeAllAuthorizationFragments() {
        message = new Message();
        message.what = PageStates.PS_CLEAR_BACK_STACK;
        authorizationHandler.sendMessage(message);
    }

    /*
     * послать сообщение о том, что требуется показать кабинет
     */
    private void showCabinet() {
        message = new Message();
        message.what = PageStates.PS_SHOW_CABINET;
        mRootHandler.sendMessage(message);
    }

}
