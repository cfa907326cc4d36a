package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts.CheckerFinesStsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.FinesFragment;

/**
 * J25: a guest checks the fines of a vehicle certificate (PS_CHECK_FINES_BY_STS, as the fines start page sends it):
 * a number of the wrong form is not accepted; the seeded certificate lists its two fines, and one opens with its
 * details (a guest is not offered to pay).
 */
@RunWith(AppProcessRunner.class)
public class FinesByCertificateTest {

    @Test
    public void aGuestFindsTheFinesOfACertificateAndOpensOne() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        Message open = new Message();
        open.what = 286326785;
        open.obj = new FinesForm(FinesForm.FinesState.MAIN_ANON_STS_CHECKER, null);
        RootActivityHandler.getInstance(null).sendMessage(open);
        View checker = AppStart.await(root, CheckerFinesStsFragment.class);
        EditText number = checker.findViewById(R.id.editValue);
        View check = checker.findViewById(R.id.toCheckFines);

        // the mistake: a number short of the certificate's form (2 digits, 2 digits or letters, 6 digits)
        number.setText("54 12 3456");
        AppStart.idle(200);
        assertFalse(check.isEnabled());

        number.setText("5412345678");
        AppStart.idle(200);
        assertTrue(check.isEnabled());
        AppStart.tap(check);

        View list = AppStart.await(root, FinesFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(list, "Превышение скорости") != null
                && AppStart.findText(list, "Нарушение правил остановки") != null, "the certificate's two fines");
        View fine = AppStart.findText(list, "Превышение скорости");
        while (fine.getId() != R.id.toFine) fine = (View) fine.getParent();
        AppStart.tap(fine);

        View info = AppStart.await(root, FineInfoFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(info, "Новосибирск, Красный проспект") != null, "the fine's place");
        // paying is for signed-in clients: a guest is not offered it
        assertFalse(info.findViewById(R.id.toPayByFine).isShown());
    }
}
