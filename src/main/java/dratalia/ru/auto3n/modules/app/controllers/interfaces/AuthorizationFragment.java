/*
 * Contract for a registration screen that hosts child pages and receives connectivity updates. It
 * exposes navigation (web view, going one page back, popping child fragments), control of the
 * keyboard and navigation bar, and access to the root and authorization handlers.
 */
package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import dratalia.ru.auto3n.modules.app.controllers.handlers.AuthorizationPageHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;

/**
 * Функционал для управления ходом и отображением регистрации.
 */
public interface AuthorizationFragment extends FragmentWithOnConnectionChangeUpdates {
    /**
     * Ends the registration flow.
     */
    void finishRegistration();

    void goToWebViewFragment(WebViewFragmentInitialDataSet webViewFragmentInitialDataSet);

    void getOnePageBack();

    void hideKeyboard();

    void hideNavigationBar();

    void showNavigationBar();

    RootActivityHandler getRootHandler();

    AuthorizationPageHandler getAuthorizationHandler();

    void setSignedForNetworkUpdates(boolean signedForNetworkUpdates);

    void onLastChildFragmentDestroyed();

    void popBackChildFragment();
}
