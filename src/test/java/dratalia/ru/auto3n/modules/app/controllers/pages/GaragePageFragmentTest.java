package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/** A signed-in person opens the garage from the cabinet, sees the cars, opens and renames one, and adds a car by its VIN. */
@RunWith(AppProcessRunner.class)
public class GaragePageFragmentTest {

    /** The app started again after Ivanov signed in through its login (the way a signed-in person finds it). */
    static RootActivity signedIn() {
        return AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
    }

    /** The Cabinet tab with its garage link shown; returns the screen. */
    static View openCabinet(RootActivity root) {
        return AppStart.openCabinet(root, R.id.toGarage);
    }

    @Test
    public void theGarageListsTheCarsAndOpensOne() throws Exception {
        RootActivity root = signedIn();
        View screen = openCabinet(root);

        AppStart.tap(screen.findViewById(R.id.toGarage));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Моя Камри") != null, "the garage list");
        assertNotNull(AppStart.findText(screen, "Рабочий Ларгус"));

        AppStart.tap(AppStart.findText(screen, "Моя Камри"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Toyota Camry 2.5 AT") != null, "the car's page");

        AppStart.tap(screen.findViewById(R.id.vehicleCard_infoIcon));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.techInfo_editName)), "the car's details");
        AppStart.tap(screen.findViewById(R.id.techInfo_editName));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.editVehicleName_input)), "the name editor");
        EditText name = screen.findViewById(R.id.editVehicleName_input);
        View save = screen.findViewById(R.id.editVehicleName_button);
        // the mistake: an empty name cannot be saved
        AppStart.type(name, "");
        assertFalse(save.isEnabled());
        AppStart.type(name, "Камри 2.5");
        assertTrue(save.isEnabled());
        AppStart.tap(save);
        AppStart.waitUntil(() -> !AppStart.shown(screen.findViewById(R.id.editVehicleName_input)), "the name to be saved");

        JSONObject stored = Clients.call("GET", "garage/vehicleProfile/101", Clients.credentials(), null);
        assertEquals("Камри 2.5", stored.getJSONObject("VehicleProfile").getString("name"));

        // a car added by its VIN: the garage's "add" opens the car search, the car found is kept in the garage
        AppStart.waitUntil(() -> {
            root.onBackPressed();
            AppStart.idle(300);
            return AppStart.shown(screen.findViewById(R.id.garage_add));
        }, "the garage list again");
        AppStart.tap(screen.findViewById(R.id.garage_add));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__vin_frame_edit_field)), "the car search");
        AppStart.type(screen.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__vin_frame_edit_field), XTRAIL_VIN);
        AppStart.tap(screen.findViewById(R.id.id__bottom_button_with_progress_button));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Перейти в гараж") != null, "the car added to the garage");
        // back in the garage, its list holds the new car (under no category)
        AppStart.waitUntil(() -> {
            root.onBackPressed();
            AppStart.idle(300);
            return AppStart.shown(screen.findViewById(R.id.garage_add));
        }, "the garage list again");
        AppStart.waitUntil(() -> {
            View add = screen.findViewById(R.id.garage_add);
            RecyclerView list = add == null ? null : AppStart.find(((View) add.getParent().getParent()).findViewById(R.id.id_container), RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, "the garage list");
        AppStart.scrollToText(((View) screen.findViewById(R.id.garage_add).getParent().getParent()).findViewById(R.id.id_container), "Nissan X-Trail X-Trail 2.0 (T31)");
        assertTrue(Clients.call("GET", "garage/vehicleProfile", Clients.credentials(), null).toString().contains(XTRAIL_VIN));

        // a car deleted from its page: the garage closes to the cabinet, and its list (popped mid-animation) is no
        // longer drawn over it once the frames run
        View garage = AppStart.await(root, GaragePageFragment.class);
        AppStart.tap(AppStart.scrollToText(garage.findViewById(R.id.id_container), "Дачная Нива"));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.vehiclePage_removeVehicle)), "the car's page");
        AppStart.scrollTo(screen.findViewById(R.id.vehiclePage_removeVehicle));
        AppStart.tap(screen.findViewById(R.id.vehiclePage_removeVehicle));
        AppStart.waitUntil(() -> AppStart.inWindows(root, android.R.id.button1) != null, "the question «Удалить автомобиль?»");
        AppStart.tap(AppStart.inWindows(root, android.R.id.button1));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.toGarage)), "the cabinet");
        for (int i = 0; i < 10; i++) {
            AppStart.drawFrame(root);
            AppStart.idle(50);
        }
        assertFalse(garage.isAttachedToWindow());
        assertFalse(Clients.call("GET", "garage/vehicleProfile", Clients.credentials(), null).toString().contains("Дачная Нива"));
    }

    private static final String XTRAIL_VIN = "JN1TANT31U0012345";
}
