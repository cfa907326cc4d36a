package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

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
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkContentItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;

/** A signed-in person opens the bookmarks from the cabinet, sees them under the car, deletes one, changes the other's note on its editing page and goes on to the car's catalogue. */
@RunWith(AppProcessRunner.class)
public class BookmarksPageFragmentTest {

    @Test
    public void theBookmarksPageListsTheCarsBookmarksAndDeletesOne() throws Exception {
        RootActivity root = GaragePageFragmentTest.signedIn();
        View screen = GaragePageFragmentTest.openCabinet(root);
        // a unit bookmarked on its scheme in the maker's catalogue, its context as the scheme's toggle writes it
        ItemContextInfo unit = BookmarksUtil.getContextForNode(new VehicleUnit("TOYOTA", "102", "G11", "U1501", "TYC102", "15601", "Масляный фильтр", null, null), null, null);
        unit.setVehicleProfileId(101);
        Clients.call("POST", "bookmark/vehicleBookmark", Clients.credentials(), "{\"VehicleBookmarkCreateRequest\": {\"name\": \"15601 Масляный фильтр\", \"typeId\": 3, \"itemContextInfo\": {\"ItemContextInfo\": " + new Gson().toJson(unit) + "}}}");

        AppStart.tap(screen.findViewById(R.id.toBookmarks));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Фильтр масляный") != null, "the bookmarks");
        assertNotNull(AppStart.findText(screen, "Моя Камри"));
        assertNotNull(AppStart.findText(screen, "01 мая 2026"));
        // a note reads below its own bookmark's name
        int[] noteAt = new int[2], nameAt = new int[2];
        AppStart.findText(screen, "Взять два").getLocationOnScreen(noteAt);
        AppStart.findText(screen, "Фильтр масляный").getLocationOnScreen(nameAt);
        assertTrue(noteAt[1] + " under " + nameAt[1], noteAt[1] > nameAt[1]);
        // the unit's bookmark opens its scheme under the unit's own name
        AppStart.tap(AppStart.findText(screen, "15601 Масляный фильтр"));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__details_scheme_favorite_page_fragment__header__title)), "the unit's scheme");
        assertEquals("15601 Масляный фильтр", ((TextView) screen.findViewById(R.id.id__details_scheme_favorite_page_fragment__header__title)).getText().toString());
        // a part of the unit has its offers (the price lists hold every part the maker's catalogue lists)
        AppStart.waitUntil(() -> AppStart.findText(screen, "Прокладка сливной пробки") != null, "the unit's parts");
        AppStart.tap(AppStart.findText(screen, "Прокладка сливной пробки"));
        AppStart.tap(screen.findViewById(R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__show_all_prices_small));
        AppStart.waitUntil(() -> AppStart.findText(screen, "2 предложений") != null, "the part's offers");
        root.onBackPressed();
        root.onBackPressed();
        AppStart.waitUntil(() -> AppStart.findText(screen, "Колодки передние") != null, "back to the bookmarks");

        View row = AppStart.findText(screen, "Колодки передние");
        while (!(row.getTag() instanceof BookmarkContentItem)) row = (View) row.getParent();
        AppStart.longPress(row);
        AppStart.idle(300);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.tap(sheet.findViewWithTag(Action.DELETE));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Колодки передние") == null, "the deleted bookmark to go");

        JSONArray left = Clients.call("GET", "bookmark/vehicleBookmarks", Clients.credentials(), null)
                .getJSONObject("ListInfo").getJSONArray("data");
        assertEquals(2, left.length());
        assertEquals("Фильтр масляный", left.getJSONObject(1).getJSONObject("VehicleBookmark").getString("name"));

        // the other's long press offers its editing page: its note in the field, «Готово» to save it
        row = AppStart.findText(screen, "Фильтр масляный");
        while (!(row.getTag() instanceof BookmarkContentItem)) row = (View) row.getParent();
        AppStart.longPress(row);
        AppStart.idle(300);
        AppStart.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(Action.EDIT));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Готово") != null, "the editing page");
        EditText note = screen.findViewById(R.id.id__bookmark_editing_page_fragment__comment_edittext);
        assertEquals("Взять два", note.getText().toString());
        // «Готово» saves the changed note and goes back to the list, which shows it
        AppStart.type(note, "Взять три");
        AppStart.tap(AppStart.findText(screen, "Готово"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Взять три") != null && AppStart.findText(screen, "Готово") == null, "the saved note listed");
        // to the car, and on to its makers' catalogue
        AppStart.tap(AppStart.findText(screen, "К автомобилю"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Оригинальные каталоги") != null, "the car's page");
        AppStart.tap(AppStart.findText(screen, "Оригинальные каталоги"));
        AppStart.waitUntil(() -> AppStart.texts(screen).stream().anyMatch(t -> t.contains("Camry 2.5 (ASV50) седан")), "the car's catalogue");
    }
}
