package dratalia.ru.auto3n.modules.app.net.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

/**
 * J4 and J6 through the app's own tasks and providers against the server stand-in: a car found
 * by VIN and its catalogue down to the part numbers of a diagram; the service parts of a car in
 * the maintenance catalogue; and the VIN mistakes the app and the server answer.
 */
@RunWith(RobolectricTestRunner.class)
public class OriginalAndMaintenanceCatalogsTest {

    @Before
    public void registerDevice() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                "https://api.parts-shop.example/ui-server/v2/service/registration/startDeviceRegistration").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write("{\"DeviceInfo\":{\"deviceId\":\"catalogs-test\"}}".getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        HttpAuthorizationProvider.mDeviceToken = body.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1");
    }

    /** Runs the task as the app does and waits (bounded) for its observer to hear back. */
    private static <T extends HttpTask> T run(T task, Observer[] slot) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        slot[0] = (o, d) -> done.set(true);
        new HttpNetworkProvider().start(task);
        return await(task, done);
    }

    private static <T extends HttpTaskUser> T runUser(T task, Observer[] slot) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        slot[0] = (o, d) -> done.set(true);
        new HttpUserProvider().start(task);
        return await(task, done);
    }

    private static <T> T await(T task, AtomicBoolean done) throws InterruptedException {
        for (int k = 0; k < 200 && !done.get(); k++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.get());
        return task;
    }

    /** An observer that forwards to whatever the slot holds when the answer comes. */
    private static Observer via(Observer[] slot) {
        return (o, d) -> slot[0].update(o, d);
    }

    @Test
    public void aVinLeadsToTheCarItsCatalogueAndThePartNumbersOfADiagram() throws Exception {
        Observer[] slot = new Observer[1];
        HttpTaskModificationsByVin byVin = run(new HttpTaskModificationsByVin("XTA21099043576182", via(slot)), slot);
        assertEquals(200, byVin.getResponseCode());
        CarsContainer car = byVin.getCarsContainer().get(0);
        assertEquals("VIN: XTA21099043576182", car.getVinFrameCode());
        assertEquals("LADA", car.getCar().getCarCatalog());
        assertEquals(1, car.getCarModifications().size());
        String vehicleId = car.getCarModifications().get(0).getCarModificationId();
        String ssd = car.getCarModifications().get(0).getSSD();

        HttpTaskAuto3NCatalog groups = runUser(new HttpTaskAuto3NCatalog("LADA", vehicleId, ssd, via(slot)), slot);
        assertEquals(200, groups.getResponseCode());
        assertEquals("LADA", groups.getDetails().getCatalogId());

        HttpTaskUnitsAuto3NForCategory units = run(new HttpTaskUnitsAuto3NForCategory(ssd, "G21", vehicleId, "LADA", via(slot)), slot);
        assertEquals(1, units.getDataset().size());
        String unitId = units.getDataset().get(0).getUnitId();

        HttpTaskDetailNodeInformation unit = run(new HttpTaskDetailNodeInformation("LADA", vehicleId, unitId, ssd, via(slot), "G21"), slot);
        assertEquals(200, unit.getResponseCode());
        assertEquals("Тормоз передний", unit.getVehicleUnit().getName());
        assertEquals("21080350108000", unit.getVehicleUnit().getDetails().get(0).getDetail().getOem());
    }

    @Test
    public void theMaintenanceCatalogGivesTheServicePartsOfACar() throws Exception {
        Observer[] slot = new Observer[1];
        HttpTaskUserMaintenanceCatalogsBrands brands = runUser(new HttpTaskUserMaintenanceCatalogsBrands(via(slot)), slot);
        assertEquals(3, brands.getBrands().size());
        int lada = brands.getBrands().get(1).getId();

        HttpTaskUserMaintenanceCatalogsModels models = runUser(new HttpTaskUserMaintenanceCatalogsModels(lada, via(slot)), slot);
        assertEquals(2, models.getModels().size());
        String model = models.getModels().get(0).getCode();

        HttpTaskUserMaintenanceCatalogsModifications mods =
                runUser(new HttpTaskUserMaintenanceCatalogsModifications(model, via(slot)), slot);
        assertEquals(2, mods.getModelModifications().size());
        assertEquals("Samara", mods.getModelModifications().get(0).getModel().getSuffix());

        HttpTaskUserMaintenanceCatalogsDetails details = runUser(
                new HttpTaskUserMaintenanceCatalogsDetails(mods.getModelModifications().get(0).getCode(), via(slot)), slot);
        assertEquals(3, details.getDetails().size());
        assertEquals("1.5i", details.getModification().getName());
    }

    @Test
    public void aVinOfTheWrongLengthIsNotSearchedAndAForbiddenLetterIsRefused() throws Exception {
        assertFalse(StateUtil.isSearchEnabled("XTA2109904357618", SearchTypes.VIN));
        assertTrue(StateUtil.isSearchEnabled("XTA21099043576182", SearchTypes.VIN));

        Observer[] slot = new Observer[1];
        HttpTaskModificationsByVin withO = run(new HttpTaskModificationsByVin("XTA2109904357618O", via(slot)), slot);
        assertEquals(400, withO.getResponseCode());
    }

    @Test
    public void aWellFormedVinTheCatalogueDoesNotKnowFindsNothing() throws Exception {
        Observer[] slot = new Observer[1];
        HttpTaskModificationsByVin unknown = run(new HttpTaskModificationsByVin("XTA21099043576180", via(slot)), slot);
        assertEquals(200, unknown.getResponseCode());
        assertTrue(unknown.getCarsContainer().isEmpty());
    }
}
