/*
 * Hosts the shop tab: onCreate sends the RootActivityHandler a message with this fragment's child
 * fragment manager so it sets up or restores the shop pages there, and onCreateView inflates the
 * shop layout.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.root;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

public class ShopFragmentContainer extends RootFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state present means recreation, so the restore message is chosen over the
        // default-init one.
        initDefaultState(savedInstanceState != null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootPageLayout(container);
        return inflater.inflate(R.layout.shop_scenario_fragment, container, false);
    }

    private void initDefaultState(boolean rotating) {
        Message m = new Message();
        m.what = rotating ? PageStates.PS_RESTORE_SHOP_SCENARIO : PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO;
        // The child manager payload keeps shop pages nested inside this container.
        m.obj = getChildFragmentManager();
        RootActivityHandler handler = RootActivityHandler.getInstance(getFragmentManager());
        // Nothing is sent if the handler lookup returns null.
        if (handler != null) handler.sendMessage(m);
    }

}
