package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.receipt.CheckerFinesReceiptFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.FinesDocumentsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.FinesFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.help.HelpFragment;

/**
 * J25, signed in: from the fines' documents page the client pays by a receipt (PS_CHECK_FINES_BY_RECEIPT): its help
 * page opens and closes; a number short of the receipt's 20 digits keeps the check off; the seeded receipt of
 * another vehicle finds that one fine with its sum, and it opens with its details.
 */
@RunWith(AppProcessRunner.class)
public class FinesByReceiptTest {

    @Test
    public void aClientFindsAFineByItsReceiptAndOpensIt() {
        RootActivity root = FinesDocumentsTest.openDocuments();
        View documents = AppStart.await(root, FinesDocumentsFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(documents, "Оплатить по квитанции") != null, "the pay by receipt row");
        View row = AppStart.findText(documents, "Оплатить по квитанции");
        while (row.getId() != R.id.toPayByReceipt) row = (View) row.getParent();
        AppStart.tap(row);

        View checker = AppStart.await(root, CheckerFinesReceiptFragment.class);
        AppStart.tap(checker.findViewById(R.id.toInfo));
        View help = AppStart.await(root, HelpFragment.class);
        AppStart.tap(help.findViewById(R.id.toClose));

        View search = AppStart.await(root, CheckerFinesReceiptFragment.class);
        assertFalse(search.findViewById(R.id.progress).isShown());
        EditText number = search.findViewById(R.id.editValue);
        View check = search.findViewById(R.id.toCheckFines);
        // the mistake: 19 digits, one short of a receipt's number
        number.setText("1881017723030300003");
        AppStart.idle(200);
        assertFalse(check.isEnabled());
        number.setText("18810177230303000033");
        AppStart.idle(200);
        assertTrue(check.isEnabled());
        AppStart.tap(check);

        View list = AppStart.await(root, FinesFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(list, "Проезд на запрещающий") != null, "the receipt's fine");
        assertNull(AppStart.findText(list, "Превышение скорости"));
        View fine = AppStart.findText(list, "Проезд на запрещающий");
        while (fine.getId() != R.id.toFine) fine = (View) fine.getParent();
        assertEquals("1000", ((TextView) fine.findViewById(R.id.price)).getText().toString().replaceAll("\\D", ""));
        AppStart.tap(fine);

        View info = AppStart.await(root, FineInfoFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(info, "Москва, Тверская") != null, "the fine's place");
    }
}
