package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines;

import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts.CheckerFinesStsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.FinesFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep.FinesPaymentPrepareFragment;

/**
 * J25, signed in: the client checks a certificate's fines (the certificate is among the documents the server keeps),
 * opens one and is offered to pay it: the payment page shows the sum the fine's discount leaves.
 */
@RunWith(AppProcessRunner.class)
public class FinesPaymentTest {

    private static View shown(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isVisible()) return f.getView();
            if (f.isAdded()) {
                View inner = shown(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private static View await(RootActivity root, Class<? extends Fragment> type) {
        AppStart.waitUntil(() -> shown(root.getSupportFragmentManager(), type) != null, type.getSimpleName());
        return shown(root.getSupportFragmentManager(), type);
    }

    @Test
    public void aClientOpensAFineOfHisCertificateToPayIt() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        // signed in, the app loads the client's profile (the payment form is filled from it)
        root.startTaskUserGetProfileInfo();
        AppStart.waitUntil(() -> UsersManager.getInstance().getFocusedUser().getLastName() != null, "the client's profile");
        Message open = new Message();
        open.what = 286326785;
        open.obj = new FinesForm(FinesForm.FinesState.MAIN_STS_CHECKER, null);
        RootActivityHandler.getInstance(null).sendMessage(open);
        View checker = await(root, CheckerFinesStsFragment.class);
        ((EditText) checker.findViewById(R.id.editValue)).setText("5412345678");
        AppStart.idle(200);
        AppStart.tap(checker.findViewById(R.id.toCheckFines));

        View list = await(root, FinesFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(list, "Превышение скорости") != null, "the certificate's fines");
        View fine = AppStart.findText(list, "Превышение скорости");
        while (fine.getId() != R.id.toFine) fine = (View) fine.getParent();
        AppStart.tap(fine);

        View info = await(root, FineInfoFragment.class);
        AppStart.waitUntil(() -> info.findViewById(R.id.toPayByFine).isShown(), "the offer to pay");
        AppStart.tap(info.findViewById(R.id.toPayByFine));

        View prepare = await(root, FinesPaymentPrepareFragment.class);
        AppStart.waitUntil(() -> ((TextView) prepare.findViewById(R.id.prepResSum)).getText().toString().contains("250"),
                "the sum to pay");
        assertTrue(((TextView) prepare.findViewById(R.id.editLastName)).getText().toString().contains("Иванов"));
    }
}
