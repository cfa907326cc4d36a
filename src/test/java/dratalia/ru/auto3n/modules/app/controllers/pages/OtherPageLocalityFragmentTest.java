/*
 * Walks the Other tab's city search and office choice, checking the APP_PREFERENCES store at each
 * step. A name that matches nothing must leave the list at its three fixed rows, show no error and
 * leave the stored preferences as they were. The preferences are compared as the string form of
 * getAll() taken before typing. Picking Москва then shows a suggested office but stores no Варшав
 * entry. That entry appears only after the person picks the office on the map page's list and
 * confirms it.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev.OfficePreviewFragment;

/** From the Other tab a person changes the city, picks another of its offices on the map page, and the app keeps the choice. */
@RunWith(AppProcessRunner.class)
public class OtherPageLocalityFragmentTest {

    @Test
    public void anotherCityAndOfficePickedOnTheMapAreKept() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.openOther(root);
        AppStart.waitUntil(() -> AppStart.findText(screen, "Населённый пункт") != null, "the Other tab");
        AppStart.tap(AppStart.findText(screen, "Населённый пункт"));

        AppStart.waitUntil(() -> AppStart.find(screen, EditText.class) != null, "the city search");
        // a name no settlement has: the list keeps only the search, the stored city and the define row, with no error
        RecyclerView list = AppStart.find(root.findViewById(R.id.id__other_page_fragment__locality_page__recycler_view), RecyclerView.class);
        // Waiting for more than three rows makes sure the known cities have loaded. Otherwise the
        // later wait for exactly 3 could be met before the search ran.
        AppStart.waitUntil(() -> list.getAdapter().getItemCount() > 3, "the known cities");
        String before = String.valueOf(RuntimeEnvironment.getApplication()
                .getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).getAll());
        AppStart.type(AppStart.find(screen, EditText.class), "Жжжжж");
        AppStart.waitUntil(() -> list.getAdapter().getItemCount() == 3, "no found cities");
        // The extra idle gives a late error message or a stray preference write time to appear
        // before the checks.
        AppStart.idle(500);
        assertTrue(AppStart.findText(list, "Новосибирск") != null && AppStart.findText(list, "Москва") == null);
        assertTrue(root.findViewById(R.id.id__other_page_fragment__locality_page__define_button).isShown());
        assertNull(AppStart.findText(screen, "Ошибка поиска"));
        assertEquals(before, String.valueOf(RuntimeEnvironment.getApplication()
                .getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).getAll()));
        AppStart.type(AppStart.find(screen, EditText.class), "Москва");
        AppStart.waitUntil(() -> AppStart.findText(screen, "Москва") != null, "Москва in the list");
        AppStart.tap(AppStart.findText(screen, "Москва"));

        AppStart.waitUntil(() -> AppStart.findText(screen, "Мы выбрали для вас офис") != null, "the suggested office");
        // Until the office is confirmed nothing with Варшав is stored, so the final check shows
        // that the confirm wrote it.
        assertFalse(String.valueOf(RuntimeEnvironment.getApplication()
                .getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).getAll()).contains("Варшав"));
        // The selectOffice view must belong to an OfficePreviewFragment, the suggested-office
        // preview, before it is tapped.
        assertTrue(FragmentManager.findFragment(root.findViewById(R.id.selectOffice)) instanceof OfficePreviewFragment);
        // another office of the city, picked on the map page's list
        AppStart.tap(root.findViewById(R.id.selectOffice));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Москва, Варшавское шоссе") != null, "the city's offices");
        AppStart.tap(AppStart.findText(screen, "Москва, Варшавское шоссе"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Выбрать этот офис") != null, "the office's card");
        AppStart.tap(AppStart.findText(screen, "Выбрать этот офис"));
        // Two seconds let the choice be saved. The preferences string is passed as the assertion
        // message so that a failure shows what was stored.
        AppStart.idle(2000);
        String prefs = String.valueOf(RuntimeEnvironment.getApplication()
                .getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).getAll());
        assertTrue(prefs, prefs.contains("Москва") && prefs.contains("Варшав"));
    }
}
