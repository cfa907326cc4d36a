package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts.CheckerFinesStsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.FinesDocumentsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.FinesFragment;
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy;
import dratalia.ru.auto3n.modules.web.api.FinesService;
import dratalia.ru.auto3n.modules.web.model.dto.fines.DocumentDTO;

/**
 * J25, signed in: from the fines' documents page the client adds a vehicle certificate with its name (the app then
 * returns to the fines), renames it and corrects its number (a number of the wrong form keeps saving off), and
 * deletes it; each change is kept by the server and shown on the documents page.
 */
@RunWith(AppProcessRunner.class)
public class FinesDocumentsTest {

    /** The documents the server keeps for this device, as "name value". */
    private static List<String> onServer() {
        List<String> all = new ArrayList<>();
        for (DocumentDTO d : FinesService.Factory.create().getRDocuments(NetDummy.INSTANCE.credentials()).blockingFirst().getData()) {
            all.add(d.getName() + " " + d.getValue());
        }
        return all;
    }

    /** Opens the document's row on the documents page. */
    private static void openRow(View documents, String name) {
        AppStart.waitUntil(() -> AppStart.findText(documents, name) != null, name + " on the documents page");
        View row = AppStart.findText(documents, name);
        while (row.getId() != R.id.toSts) row = (View) row.getParent();
        AppStart.tap(row);
    }

    /** Signed in, the fines checker (PS_CHECK_FINES_BY_STS) given the seeded certificate: its fines (shown when this returns). */
    static View certificateFines(RootActivity root) {
        Message open = new Message();
        open.what = 286326785;
        open.obj = new FinesForm(FinesForm.FinesState.MAIN_STS_CHECKER, null);
        RootActivityHandler.getInstance(null).sendMessage(open);
        View search = AppStart.await(root, CheckerFinesStsFragment.class);
        ((EditText) search.findViewById(R.id.editValue)).setText("5412345678");
        AppStart.idle(200);
        AppStart.tap(search.findViewById(R.id.toCheckFines));
        return AppStart.await(root, FinesFragment.class);
    }

    /** From the start, signed in: the seeded certificate's fines, then their documents page (shown when this returns). */
    static RootActivity openDocuments() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View fines = certificateFines(root);
        AppStart.waitUntil(() -> fines.findViewById(R.id.toDocuments).isShown(), "the documents link");
        AppStart.tap(fines.findViewById(R.id.toDocuments));
        AppStart.await(root, FinesDocumentsFragment.class);
        return root;
    }

    @Test
    public void aClientAddsEditsAndDeletesACertificate() {
        RootActivity root = openDocuments();

        // add: a name and the certificate's number; the app returns to the fines
        View documents = AppStart.await(root, FinesDocumentsFragment.class);
        AppStart.waitUntil(() -> documents.findViewById(R.id.toNewDocument).isShown(), "the offer to add a document");
        assertFalse(documents.findViewById(R.id.progress).isShown());
        AppStart.tap(documents.findViewById(R.id.toNewDocument));
        View add = AppStart.await(root, CheckerFinesStsFragment.class);
        ((EditText) add.findViewById(R.id.editStsName)).setText("Дачная машина");
        ((EditText) add.findViewById(R.id.editValue)).setText("5433112233");
        AppStart.idle(200);
        AppStart.tap(add.findViewById(R.id.toCheckFines));
        View back = AppStart.await(root, FinesFragment.class);
        assertTrue(onServer().contains("Дачная машина 5433112233"));
        AppStart.waitUntil(() -> back.findViewById(R.id.toDocuments).isShown(), "the documents link");
        AppStart.tap(back.findViewById(R.id.toDocuments));

        // edit: the stored name and number are shown; a number of the wrong form keeps saving off
        View list = AppStart.await(root, FinesDocumentsFragment.class);
        openRow(list, "Дачная машина");
        View edit = AppStart.await(root, CheckerFinesStsFragment.class);
        EditText value = edit.findViewById(R.id.editValue);
        View save = edit.findViewById(R.id.toSaveChanges);
        AppStart.idle(200);
        assertTrue(value.getText().toString().replace(" ", "").equals("5433112233"));
        assertFalse(save.isEnabled());
        ((EditText) edit.findViewById(R.id.editStsName)).setText("Машина на даче");
        AppStart.idle(200);
        assertTrue(save.isEnabled());
        value.setText("54 33 11");
        AppStart.idle(200);
        assertFalse(save.isEnabled());
        value.setText("5433112244");
        AppStart.idle(200);
        assertTrue(save.isEnabled());
        AppStart.tap(save);
        View renamed = AppStart.await(root, FinesDocumentsFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(renamed, "Машина на даче") != null, "the renamed certificate");
        assertNull(AppStart.findText(renamed, "Дачная машина"));
        List<String> kept = onServer();
        assertTrue(kept.toString(), kept.contains("Машина на даче 5433112244") && !kept.contains("Дачная машина 5433112233"));

        // delete
        openRow(renamed, "Машина на даче");
        View remove = AppStart.await(root, CheckerFinesStsFragment.class);
        AppStart.tap(remove.findViewById(R.id.remove));
        View left = AppStart.await(root, FinesDocumentsFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(left, "Машина на даче") == null && AppStart.findText(left, "Моя машина") != null,
                "the certificate gone from the documents");
        assertFalse(onServer().toString().contains("5433112244"));
    }
}
