/*
 * Routes cabinet navigation messages to child pages. The Message's what code selects either the
 * user settings page or the unauthorized page, and each one slides in from the bottom into the
 * child fragment container. Every other code is handled by the inherited ChildFragmentHandler
 * routing.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.os.Message;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetPageUnauthorizedFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetUserSettingsNoEditablePageFragment;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

@SuppressWarnings({"WeakerAccess"})
public class CabinetChildFragmentHandler extends ChildFragmentHandler {
    public CabinetChildFragmentHandler(FragmentManager fragmentManager){
        super(fragmentManager);
    }

    @Override
    public void handleMessage(Message msg){
        if (msg == null) return;
        // initializations
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            switch (msg.what){
                case PageStates.PS_CABINET_USER_SETTINGS_PAGE_FRAGMENT:
                    slideFromBottomTransaction(fragmentTransaction, new CabinetUserSettingsNoEditablePageFragment(), R.id.id_child_fragment_container);
                    break;
                case PageStates.PS_PAGE_CABINET_UNAUTHORIZED:
                    slideFromBottomTransaction(fragmentTransaction, new CabinetPageUnauthorizedFragment(), R.id.id_child_fragment_container);
                    break;
                // The parent begins and commits its own transaction, so the transaction begun here
                // is committed with nothing added.
                default:
                    super.handleMessage(msg);
            }
            // committing frag
            fragmentTransaction.commit();
        } catch (IllegalStateException ise){
            // An IllegalStateException from building or committing the transaction is printed and
            // swallowed, so handleMessage never throws it. Committing after the host has saved its
            // state is one such case.
            ise.printStackTrace();
        }
    }
}
