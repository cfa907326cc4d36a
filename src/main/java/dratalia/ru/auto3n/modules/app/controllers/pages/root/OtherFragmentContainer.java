/*
 * Hosts the "other" tab the same way as the other root containers: onCreate posts an init or
 * restore message with this fragment's child fragment manager to the RootActivityHandler, and
 * onCreateView inflates the other-scenario layout.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.root;

import android.content.Context;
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

public class OtherFragmentContainer extends RootFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only when the fragment is rebuilt, as after rotation,
        // which selects PS_RESTORE_OTHER_SCENARIO over the default init.
        initDefaultState(savedInstanceState != null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootPageLayout(container);
        return inflater.inflate(R.layout.other_scenario_fragment, container, false);
    }

    private void initDefaultState(boolean rotating) {
        Message m = new Message();
        m.what = rotating ? PageStates.PS_RESTORE_OTHER_SCENARIO : PageStates.PS_INIT_DEFAULT_OTHER_SCENARIO;
        // The handler gets the child fragment manager so its pages stay nested in this tab.
        m.obj = getChildFragmentManager();
        RootActivityHandler handler = RootActivityHandler.getInstance(getFragmentManager());
        // Skipped silently when no handler exists for the fragment manager.
        if (handler != null) handler.sendMessage(m);
    }

}
