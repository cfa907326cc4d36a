package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkContentItem;

/** J17: a signed-in person opens the bookmarks from the cabinet, sees them under the car, deletes one and goes on to the car's catalogue. */
@RunWith(AppProcessRunner.class)
public class BookmarksPageFragmentTest {

    @Test
    public void theBookmarksPageListsTheCarsBookmarksAndDeletesOne() throws Exception {
        RootActivity root = GaragePageFragmentTest.signedIn();
        View screen = GaragePageFragmentTest.openCabinet(root);

        AppStart.tap(screen.findViewById(R.id.toBookmarks));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Фильтр масляный") != null, "the bookmarks");
        assertNotNull(AppStart.findText(screen, "Моя Камри"));
        assertNotNull(AppStart.findText(screen, "01 May 2026"));

        View row = AppStart.findText(screen, "Колодки передние");
        while (!(row.getTag() instanceof BookmarkContentItem)) row = (View) row.getParent();
        AppStart.longPress(row);
        AppStart.idle(300);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.tap(sheet.findViewWithTag(Action.DELETE));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Колодки передние") == null, "the deleted bookmark to go");

        JSONArray left = Clients.call("GET", "bookmark/vehicleBookmarks", Clients.credentials(), null)
                .getJSONObject("ListInfo").getJSONArray("data");
        assertEquals(1, left.length());
        assertEquals("Фильтр масляный", left.getJSONObject(0).getJSONObject("VehicleBookmark").getString("name"));

        // to the car, and on to its makers' catalogue
        AppStart.tap(AppStart.findText(screen, "К автомобилю"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Оригинальные каталоги") != null, "the car's page");
        AppStart.tap(AppStart.findText(screen, "Оригинальные каталоги"));
        AppStart.waitUntil(() -> AppStart.texts(screen).stream().anyMatch(t -> t.contains("Camry 2.5 (ASV50) седан")), "the car's catalogue");
    }
}
