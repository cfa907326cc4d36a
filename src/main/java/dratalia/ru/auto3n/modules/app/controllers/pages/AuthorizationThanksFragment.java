package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.AuthorizationPageHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

public class AuthorizationThanksFragment extends RootFragment {

    private Message message = null;
    private AuthorizationPageHandler authorizationHandler;

    private TextView title;
    private ImageButton back;

    @Override
    public void onStart() {
        super.onStart();
        // The parent must implement AuthorizationFragment, otherwise the cast throws. Until
        // onStart has run, the handler is null, so the message sends below rely on onStart having
        // happened first.
        authorizationHandler = ((AuthorizationFragment) getParentFragment()).getAuthorizationHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thanks, container, false);
        back = view.findViewById(R.id.id_back_button);
        title = view.findViewById(R.id.id_title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setVisibility(View.GONE);
        back.setOnClickListener(v -> {
            message = new Message();
            // The same message is also sent from onDestroyView when this button has not sent it, so
            // the handler gets it once whether the page is left by this button or some other way.
            message.what = PageStates.PS_CLEAR_BACK_STACK;
            authorizationHandler.sendMessage(message);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (message != null || (getActivity() != null && getActivity().isChangingConfigurations())) {
            return;
        }
        message = new Message();
        message.what = PageStates.PS_CLEAR_BACK_STACK;
        // Sent on view destruction unless already sent by the button or the view is only being
        // recreated, so the handler must be set by then; it is set in onStart.
        authorizationHandler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
