/*
 * Shows the cabinet screen for a signed-out user, with an enter button and a registration button
 * that both report to this fragment's onClick. A tap picks the matching
 * AuthorizationMainPageFragment.FragmentTypes value, and openAuthorization posts it to the root
 * activity handler as the object of a message. The handler is fetched in onCreate, before any view
 * or click exists.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.databinding.CabinetPageUnauthorizedFragmentBinding;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

/**
 * Cabinet page of a user who is not signed in: it offers to sign in or to register. Either button
 * opens the cabinet authorization page (message 1052944) in the matching mode.
 */
public class CabinetPageUnauthorizedFragment extends RootFragment implements View.OnClickListener {

    private CabinetPageUnauthorizedFragmentBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate so it is already set when the first click comes; openAuthorization
        // still skips sending while it is null.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initNavigationBar(container);
        binding = CabinetPageUnauthorizedFragmentBinding.inflate(inflater, container, false);
        binding.idCabinetPageUnauthorizedFragmentEnterButton.setOnClickListener(this);
        binding.idCabinetPageUnauthorizedFragmentRegistrationButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the whole view tree, so it is dropped with the view while the fragment
        // itself may live on.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id__cabinet_page_unauthorized_fragment__enter_button:
                openAuthorization(AuthorizationMainPageFragment.FragmentTypes.ENTRY_FROM_CABINET);
                break;
            case R.id.id__cabinet_page_unauthorized_fragment__registration_button:
                openAuthorization(AuthorizationMainPageFragment.FragmentTypes.REGISTRATION_FROM_CABINET);
                break;
        }
    }

    private void openAuthorization(AuthorizationMainPageFragment.FragmentTypes type) {
        // Without a handler the tap is dropped and nothing opens.
        if (mRootHandler == null) return;
        Message message = new Message();
        // The message carries this page's own state code, and the chosen mode travels in obj for
        // the receiver to read.
        message.what = PageStates.PS_PAGE_CABINET_UNAUTHORIZED;
        message.obj = type;
        mRootHandler.sendMessage(message);
    }
}
