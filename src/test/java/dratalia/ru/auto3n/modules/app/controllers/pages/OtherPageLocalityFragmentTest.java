package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/** J2: from the Other tab a person changes the city; the app suggests that city's office and keeps the choice. */
@RunWith(AppProcessRunner.class)
public class OtherPageLocalityFragmentTest {

    @Test
    public void anotherCityBringsItsOfficeAndIsKept() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        TabLayout tabs = root.findViewById(R.id.id__root_activity__navigation_bar);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        AppStart.waitUntil(() -> AppStart.findText(screen, "Населённый пункт") != null, "the Other tab");
        AppStart.tap(AppStart.findText(screen, "Населённый пункт"));

        AppStart.waitUntil(() -> AppStart.find(screen, EditText.class) != null, "the city search");
        AppStart.find(screen, EditText.class).setText("Томск");
        AppStart.waitUntil(() -> AppStart.findText(screen, "Томск") != null, "Томск in the list");
        AppStart.tap(AppStart.findText(screen, "Томск"));

        AppStart.waitUntil(() -> AppStart.findText(screen, "Мы выбрали для вас офис") != null, "the suggested office");
        assertNotNull(AppStart.findText(screen, "Томск"));
        String prefs = String.valueOf(RuntimeEnvironment.getApplication()
                .getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).getAll());
        assertTrue(prefs, prefs.contains("Томск"));
    }
}
