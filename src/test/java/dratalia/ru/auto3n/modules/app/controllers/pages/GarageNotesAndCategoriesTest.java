/*
 * Exercises a car's page as the signed-in Ivanov does, then confirms each change on the server
 * rather than trusting the screen. Every test starts from GaragePageFragmentTest.signedIn, reaches
 * the car through openCar or another page, and drives the UI with AppStart taps, typing and
 * waitUntil polls. The helpers car, notes, note and categoryId read the server through
 * Clients.call and unwrap its JSON envelopes. Those called inside waitUntil lambdas turn checked
 * exceptions into AssertionError, since a lambda there cannot throw them.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.VinRequestJobTest;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.details_input.VinRequestDetailsInputFragment;
import dratalia.ru.auto3n.modules.app.enums.Action;

/**
 * From a car's page a signed-in person keeps notes, puts the car in a category of their own and sets its year;
 * a car of the garage with neither VIN nor frame number is given its VIN.
 */
@RunWith(AppProcessRunner.class)
public class GarageNotesAndCategoriesTest {

    /**
     * The label the car carries in the garage list and on the find-car page; CAR_PATH is where the
     * same car is read back from the server.
     */
    private static final String CAR = "Дачная Нива";
    private static final String CAR_PATH = "garage/vehicleProfile/103";
    /**
     * Seventeen signs long, so LADA_VIN.substring(1) below is sixteen, one short of a full VIN.
     */
    private static final String LADA_VIN = "XTA21099043576182";

    @Test
    public void notesAreWrittenEditedAndDeletedOnTheNotesPage() throws Exception {
        View screen = openCar(GaragePageFragmentTest.signedIn());
        // Waiting for the count of 2 also proves the car's data has loaded before the notes block
        // is tapped.
        AppStart.waitUntil(() -> "2".contentEquals(((TextView) screen.findViewById(R.id.vehicleCard_notesCount)).getText()), "the notes count");
        AppStart.tap(screen.findViewById(R.id.vehicleCard_notesBlock));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Аккумулятор заменить") != null, "the car's notes");
        assertNotNull(AppStart.findText(screen, "Ремень ГРМ"));

        // the mistake: a note left empty is not kept
        AppStart.tap(screen.findViewById(R.id.id_add_note_btn));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__note__edit_text)), "the note editor");
        AppStart.tap(screen.findViewById(R.id.id_back_btn));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id_add_note_btn)), "the notes again");
        // A short pause lets any wrongly sent save reach the server, so the count below would
        // catch an empty note that was kept.
        AppStart.idle(500);
        assertEquals(2, notes().length());

        // a new note goes to the server, titled by its first ten letters
        AppStart.tap(screen.findViewById(R.id.id_add_note_btn));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__note__edit_text)), "the note editor");
        AppStart.type(screen.findViewById(R.id.id__note__edit_text), "Купить щётки стеклоочистителя");
        AppStart.tap(screen.findViewById(R.id.id_back_btn));
        AppStart.waitUntil(() -> note("Купить щётки стеклоочистителя") != null, "the note on the server");
        // The title is the first ten characters plus "...": «Купить щёт» is exactly ten, with the
        // space counted.
        assertEquals("Купить щёт...", note("Купить щётки стеклоочистителя").getString("title"));

        // it is edited from the list
        AppStart.waitUntil(() -> AppStart.findText(screen, "Купить щётки") != null, "the new note in the list");
        AppStart.tap(AppStart.findText(screen, "Купить щётки"));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__note__edit_text)), "the note editor");
        AppStart.type(screen.findViewById(R.id.id__note__edit_text), "Щётки и омыватель");
        AppStart.tap(screen.findViewById(R.id.id_back_btn));
        AppStart.waitUntil(() -> note("Щётки и омыватель") != null, "the edited note on the server");
        // Three means the edit replaced the new note instead of adding a fourth beside the two
        // original ones.
        assertEquals(3, notes().length());

        // and deleted by a long press
        AppStart.waitUntil(() -> AppStart.findText(screen, "Щётки и омыватель") != null, "the edited note in the list");
        View row = AppStart.findText(screen, "Щётки и омыватель");
        while (row.getTag(R.id.tag_item) == null) row = (View) row.getParent();
        AppStart.longPress(row);
        // The pause lets the action sheet open so that getLatestDialog returns it rather than an
        // older dialog.
        AppStart.idle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's actions are found by their Action tag, not by their text.
        AppStart.tap(sheet.getWindow().getDecorView().findViewWithTag(Action.DELETE));
        AppStart.waitUntil(() -> note("Щётки и омыватель") == null, "the note deleted on the server");
        assertEquals(2, notes().length());
    }

    /** On a car with no notes yet, a first note that fails to save for a lost connection is said so and sent once it is back. */
    @Test
    public void aFirstNoteSavedOfflineReachesTheServerOnceTheConnectionIsBack() throws Exception {
        View screen = openCar(GaragePageFragmentTest.signedIn(), "Рабочий Ларгус", "Lada Largus 1.6 MT");
        AppStart.tap(screen.findViewById(R.id.vehicleCard_notesBlock));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id_add_note_btn)), "the car's notes");
        // The network is cut only after the notes page has loaded, so that only the save itself
        // fails.
        AppStart.network(false);
        try {
            AppStart.tap(screen.findViewById(R.id.id_add_note_btn));
            AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__note__edit_text)), "the note editor");
            AppStart.type(screen.findViewById(R.id.id__note__edit_text), "Купить щётки");
            AppStart.tap(screen.findViewById(R.id.id_back_btn));
            AppStart.waitUntil(() -> AppStart.findText(screen, "Не удалось сохранить заметку") != null, "the failed saving said");
        } finally {
            // Restored in finally so that a failed wait does not leave later steps or tests
            // offline.
            AppStart.network(true);
        }
        // Polling goes on after the connection is back until the queued note shows up.
        AppStart.waitUntil(() -> {
            try {
                // Path 102 is the Largus opened above; the whole response is searched as text
                // because this car had no notes before.
                return Clients.call("GET", "garage/vehicleProfile/102/note", Clients.credentials(), null).toString().contains("Купить щётки");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, "the note on the server");
    }

    @Test
    public void aNewCategoryTakesTheCar() throws Exception {
        View screen = openCar(GaragePageFragmentTest.signedIn());
        // The car starts with no category, so the later check sees a real change.
        AppStart.waitUntil(() -> "Не выбрана".contentEquals(((TextView) screen.findViewById(R.id.vahicleCard_category)).getText()), "the car's category");
        AppStart.tap(screen.findViewById(R.id.vehicleCard_categoryBlock));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Рабочие") != null, "the categories");
        assertNotNull(AppStart.findText(screen, "Личные"));

        AppStart.tap(screen.findViewById(R.id.id_add_btn));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__garage_vehicle_category_add_page_fragment__edit_text)), "the category editor");
        EditText name = screen.findViewById(R.id.id__garage_vehicle_category_add_page_fragment__edit_text);
        View ok = screen.findViewById(R.id.id_ok_btn);
        // the mistake: a name of spaces cannot be saved
        AppStart.type(name, "   ");
        assertFalse(ok.isEnabled());
        AppStart.type(name, "Дачные");
        assertTrue(ok.isEnabled());
        AppStart.tap(ok);
        // categoryId gives -1 for a missing name, so a positive id means the server created it.
        AppStart.waitUntil(() -> categoryId("Дачные") > 0, "the category on the server");

        AppStart.waitUntil(() -> AppStart.findText(screen, "Дачные") != null, "the new category in the list");
        AppStart.tap(AppStart.findText(screen, "Дачные"));
        AppStart.waitUntil(() -> "Дачные".contentEquals(((TextView) screen.findViewById(R.id.vahicleCard_category)).getText()), "the car's new category");
        // The car now holds the new category's id, not just its name on screen.
        assertEquals(categoryId("Дачные"), car(CAR_PATH).getLong("categoryId"));
    }

    @Test
    public void theYearIsChosenInTheYearDialog() throws Exception {
        RootActivity root = GaragePageFragmentTest.signedIn();
        View screen = openCar(root);
        AppStart.tap(screen.findViewById(R.id.vehicleCard_infoIcon));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Изменить") != null, "the car's year");
        AppStart.tap(AppStart.findText(screen, "Изменить"));
        // The dialog opens from the "Изменить" tap above; pickYear then scrolls to the year and
        // taps it.
        pickYear("2015");
        // optInt gives 0 while the year is missing, so the wait keeps polling until 2015 is
        // stored.
        AppStart.waitUntil(() -> car(CAR_PATH).optInt("manufacturedYear") == 2015, "the year on the server");
        AppStart.waitUntil(() -> AppStart.findText(screen, "2015") != null, "the new year shown");
    }

    /** The same dialog on the car's info page, opened from a VIN request's details for a car of the garage. */
    @Test
    public void theCarInfoPageOfAVinRequestSetsTheYearToo() throws Exception {
        RootActivity root = GaragePageFragmentTest.signedIn();
        View screen = GaragePageFragmentTest.openCabinet(root);
        AppStart.scrollTo(root.findViewById(R.id.toVinRequests));
        AppStart.tap(root.findViewById(R.id.toVinRequests));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.toCreate)), "the requests");
        // Picking a garage car here leads to the details page whose info button opens that car's
        // info page.
        VinRequestJobTest.chooseGarageCar(root, screen);
        View details = AppStart.await(root, VinRequestDetailsInputFragment.class);
        AppStart.tap(details.findViewById(R.id.id_info_btn));
        View info = AppStart.await(root, CarInfoGaragePageFragment.class);
        AppStart.waitUntil(() -> AppStart.shown(info.findViewById(R.id.id__view_garage_car_info_page_fragment_car_year_input_field__button)), "the year field");
        AppStart.tap(info.findViewById(R.id.id__view_garage_car_info_page_fragment_car_year_input_field__button));
        pickYear("2009");
        // Path 101 is the garage car that chooseGarageCar picks.
        AppStart.waitUntil(() -> car("garage/vehicleProfile/101").optInt("manufacturedYear") == 2009, "the year on the server");
    }

    @Test
    public void aVinIsBoundToACarThatHasNone() throws Exception {
        RootActivity root = GaragePageFragmentTest.signedIn();
        // The whole decor view is searched because the pages reached from the shop are not inside
        // a screen returned by openCabinet.
        View screen = root.getWindow().getDecorView();
        // the find-car page (Shop → catalogues → «Каталоги» → «Оригинальные каталоги») lists the garage's cars;
        // one with neither VIN nor frame number asks for one
        AppStart.tap(root.findViewById(R.id.id__shop_page_fragment__app_bar__oem_search__card__categories_button));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Каталоги") != null, "the catalogues");
        AppStart.tap(AppStart.findText(screen, "Каталоги"));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.smartCatalogs_byVinLink)), "the catalogues by VIN");
        AppStart.scrollTo(screen.findViewById(R.id.smartCatalogs_byVinLink));
        AppStart.tap(screen.findViewById(R.id.smartCatalogs_byVinLink));
        View auto = AppStart.await(root, VinFrameSearchAutoPageFragment.class);
        // The list fills asynchronously; tapping the car before the adapter has items would find
        // nothing.
        AppStart.waitUntil(() -> {
            RecyclerView list = AppStart.find(auto, RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, "the find-car page");
        AppStart.tap(AppStart.scrollToText(auto, CAR));
        FragmentManager fm = root.getSupportFragmentManager();
        // Both the fragment and its EditText are awaited, because the fragment can be added before
        // its view is built.
        AppStart.waitUntil(() -> AppStart.fragment(fm, VinFrameSearchBindingPageFragment.class, true) != null
                && AppStart.find(AppStart.fragment(fm, VinFrameSearchBindingPageFragment.class, true).getView(), EditText.class) != null, "the binding page");
        View page = AppStart.fragment(fm, VinFrameSearchBindingPageFragment.class, true).getView();
        EditText code = AppStart.find(page, EditText.class);
        View go = page.findViewById(R.id.id__bottom_button_with_progress_button);
        // the mistake: the keyboard's Done on the still empty field searches nothing and blocks no later search
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // the mistake: once the page knows the maker's catalogue, which searches by VIN only, 16 signs are refused
        AppStart.waitUntil(() -> {
            AppStart.type(code, LADA_VIN.substring(1));
            return !go.isEnabled();
        }, "a code one sign short refused");
        // Seventeen signs fill the VIN, so the button becomes enabled again.
        AppStart.type(code, LADA_VIN);
        assertTrue(go.isEnabled());
        AppStart.tap(go);
        AppStart.waitUntil(() -> LADA_VIN.equals(car(CAR_PATH).optString("vin")), "the VIN on the server");
        // Binding the VIN also stores the catalogue the page found for it.
        assertEquals("LADA", car(CAR_PATH).optString("catalogsCatalogId"));
    }

    /** The garage from the cabinet, then the car's page. */
    private static View openCar(RootActivity root) {
        // The model text is what openCar waits for to know the car's page has opened.
        return openCar(root, CAR, "Lada Niva 1.7 MT");
    }

    private static View openCar(RootActivity root, String car, String model) {
        // The cabinet screen stays the root view for every later lookup on the car's page.
        View screen = GaragePageFragmentTest.openCabinet(root);
        AppStart.tap(screen.findViewById(R.id.toGarage));
        AppStart.waitUntil(() -> {
            View add = screen.findViewById(R.id.garage_add);
            // The garage list is the RecyclerView inside id_container of the garage_add button's
            // grandparent; the null check keeps the poll going while the button is not yet
            // present.
            RecyclerView list = add == null ? null : AppStart.find(((View) add.getParent().getParent()).findViewById(R.id.id_container), RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, "the garage list");
        // Scrolling first binds the car's row, which a RecyclerView does not create while it is
        // off screen, so findText can find it.
        AppStart.scrollToText(((View) screen.findViewById(R.id.garage_add).getParent().getParent()).findViewById(R.id.id_container), car);
        AppStart.tap(AppStart.findText(screen, car));
        AppStart.waitUntil(() -> AppStart.findText(screen, model) != null, "the car's page");
        return screen;
    }

    /** Scrolls the open year dialog to the year and taps it. */
    private static void pickYear(String year) {
        // The pause lets the dialog that the caller just opened become the latest one.
        AppStart.idle(300);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView years = dialog.findViewById(R.id.id_recycler_view);
        // The years load after the dialog appears; scrolling an empty list would find no year.
        AppStart.waitUntil(() -> years.getAdapter() != null && years.getAdapter().getItemCount() > 0, "the years in the dialog");
        AppStart.scrollToText(years, year);
        // Each year row is tagged with its year's text, which is how the tapped item is found.
        AppStart.tap(dialog.findViewWithTag(year));
    }

    private static JSONObject car(String path) {
        try {
            // Only the VehicleProfile object is returned; any failure becomes an AssertionError so
            // callers inside waitUntil need no try.
            return Clients.call("GET", path, Clients.credentials(), null).getJSONObject("VehicleProfile");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONArray notes() throws Exception {
        // Unlike car, this throws checked exceptions, so it is called directly from tests or
        // wrapped by note.
        return Clients.call("GET", CAR_PATH + "/note", Clients.credentials(), null).getJSONObject("ListInfo").getJSONArray("data");
    }

    private static JSONObject note(String text) {
        try {
            JSONArray all = notes();
            for (int i = 0; i < all.length(); i++) {
                // Each list item wraps the note in a VehicleProfileNote object.
                JSONObject n = all.getJSONObject(i).getJSONObject("VehicleProfileNote");
                // The match is on the exact full text, so the same helper waits for a note to
                // appear and, returning null, for it to be deleted.
                if (text.equals(n.optString("note"))) return n;
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static long categoryId(String name) {
        try {
            JSONArray all = Clients.call("GET", "garage/category", Clients.credentials(), null).getJSONObject("ListInfo").getJSONArray("data");
            for (int i = 0; i < all.length(); i++) {
                // Categories come wrapped in VehicleProfileCategory; the first one whose name
                // matches exactly gives its id.
                JSONObject k = all.getJSONObject(i).getJSONObject("VehicleProfileCategory");
                if (name.equals(k.optString("name"))) return k.getLong("id");
            }
            // -1 stands for no such category, which callers test with "> 0".
            return -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
