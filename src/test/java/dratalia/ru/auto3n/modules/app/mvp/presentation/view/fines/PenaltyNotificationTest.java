package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment;

/** J25: a penalty notification opens the fine it names, found by its bill number on the server. */
@RunWith(AppProcessRunner.class)
public class PenaltyNotificationTest {

    @Test
    public void theNotificationOpensTheFineItNames() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        root.setIntent(new Intent()
                .putExtra("type", "PenaltyNotification")
                .putExtra("stringId", "18810154230101000011"));

        root.penaltyHandler();

        AppStart.waitUntil(() -> AppStart.fragment(root.getSupportFragmentManager(), FineInfoFragment.class, false) != null, "the fine's page");
        View page = AppStart.fragment(root.getSupportFragmentManager(), FineInfoFragment.class, false).getView();
        AppStart.waitUntil(() -> AppStart.findText(page, "Превышение скорости") != null, "the fine's offence on its page");
        assertNotNull(AppStart.findText(page, "Новосибирск, Красный проспект"));
    }
}
