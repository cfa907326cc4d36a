/*
 * Holds the inputs for the fullscreen map page in one process-wide instance. A caller starts with
 * setNewData, which swaps in a fresh instance holding the scenario. It then fills fields through
 * the returned chainable setter and ends with initKey to get a key. The reader passes that key to
 * each keyed getter, which returns a fallback (null, 2 or NONE) instead of the data when the key
 * does not equal the instance's counter. Only getShippingMethods() without a key and
 * hasNavigationBar() ignore the key.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackStackChangedListenerPerformer;
import dratalia.ru.auto3n.modules.app.controllers.pages.MapFullscreenPageFragment;
import dratalia.ru.auto3n.modules.app.enums.AnimationType;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod;

public class MapInitialDataSet {

    private static final String LOG_TAG = "MapInitialDataSet";

    /**
     * Replaced wholesale by setNewData and created lazily by getInstance, so readers see whichever
     * set was built last.
     */
    private static MapInitialDataSet instance;

    /**
     * Inner class, so each setter writes into the MapInitialDataSet that created it; every setter
     * returns this so calls can be chained.
     */
    public class MapInitialDataSetter {

        private MapInitialDataSetter() {}

        public MapInitialDataSetter setFrom (int from) {

            MapInitialDataSet.this.from = from;
            return this;
        }

        public MapInitialDataSetter setShippingMethods (Set<ShippingMethod> shippingMethods) {
            MapInitialDataSet.this.shippingMethods = shippingMethods;
            return this;
        }

        public MapInitialDataSetter setAnimationType(AnimationType animationType) {
            MapInitialDataSet.this.animationType = animationType;
            return this;
        }

        public MapInitialDataSetter setDeliveryPoints (ArrayList<DeliveryPointInfo> deliveryPoints) {
            MapInitialDataSet.this.deliveryPoints = deliveryPoints;
            return this;
        }

        public MapInitialDataSetter setSelectedShippingMethod (ItemSMInfo selectedShippingMethod) {
            MapInitialDataSet.this.selectedShippingMethod = selectedShippingMethod;
            return this;
        }

        public MapInitialDataSetter setBounds (LatLngBounds bounds) {
            MapInitialDataSet.this.bounds = bounds;
            return this;
        }

        public MapInitialDataSetter setEvaluationFilters (NewEvaluationFilters evaluationFilters) {
            MapInitialDataSet.this.evaluationFilters = evaluationFilters;
            return this;
        }

        public MapInitialDataSetter setPerformer (OnBackStackChangedListenerPerformer performer) {
            MapInitialDataSet.this.performer = performer;
            return this;
        }

        public MapInitialDataSetter setServiceOffices (ArrayList<ServiceOffice> serviceOffices) {
            MapInitialDataSet.this.serviceOffices = serviceOffices;
            return this;
        }

        public MapInitialDataSetter setClickedOffice (ServiceOffice clickedOffice) {
            MapInitialDataSet.this.clickedOffice = clickedOffice;
            return this;
        }

        /**
         * A null array leaves the current list in place, while calling with no flags replaces it
         * with an empty list. Copying into a new ArrayList matters because Arrays.asList alone is
         * fixed-size and getTransactionFlags appends to this list.
         */
        public MapInitialDataSetter setTransactionFlags (FragmentTransactionFlags ... flags) {
            if (flags != null) {
                MapInitialDataSet.this.transactionFlags = new ArrayList<>(Arrays.asList(flags));
            }
            return this;
        }

        /**
         * Cannot be set back to false; only a new set from setNewData starts at false again.
         */
        public MapInitialDataSetter setHasNavigationBar () {
            MapInitialDataSet.this.hasNavigationBar = true;
            return this;
        }

        /**
         * Stored as a two-element array, the brand at index 0 and the OEM value at index 1.
         */
        public MapInitialDataSetter setBrandOEM (String brand, String OEM) {
            MapInitialDataSet.this.brandOem = new String[2];
            MapInitialDataSet.this.brandOem[0] = brand;
            MapInitialDataSet.this.brandOem[1] = OEM;
            return this;
        }

        /**
         * Bumps the counter and returns it, so any earlier key from this instance stops matching;
         * on a fresh instance the first call returns 1. Setters do not touch the counter, so
         * values set after initKey are still visible under that key.
         */
        public int initKey () {
            return ++MapInitialDataSet.this.sync;
        }
    }

    private MapFullscreenPageFragment.Scenarios scenario;

    private int from;

    private ArrayList<DeliveryPointInfo> deliveryPoints;

    private ItemSMInfo selectedShippingMethod;

    private LatLngBounds bounds;

    private NewEvaluationFilters evaluationFilters;

    private Set<ShippingMethod> shippingMethods;

    /**
     * Used when the setter is not called; a key mismatch in getAnimationType yields NONE instead.
     */
    private AnimationType animationType = AnimationType.SLIDE_FROM_BOTTOM;

    private OnBackStackChangedListenerPerformer performer;

    private ArrayList<ServiceOffice> serviceOffices;

    private ServiceOffice clickedOffice;

    /**
     * Starts empty; setTransactionFlags replaces it and getTransactionFlags appends to it.
     */
    private ArrayList<FragmentTransactionFlags> transactionFlags = new ArrayList<>();

    private boolean hasNavigationBar;

    private String[] brandOem;

    /**
     * Compared with the caller's key in every keyed getter; it stays 0 until initKey is first
     * called, so a key of 0 matches a set whose key was never issued.
     */
    private int sync = 0;

    private MapInitialDataSet () {}

    /**
     * When no set exists yet, creates an empty one whose fields keep their defaults and whose
     * counter is 0.
     */
    public synchronized static MapInitialDataSet getInstance () {
        if (instance == null) {
            instance = new MapInitialDataSet();
        }
        return instance;
    }

    public static MapInitialDataSetter setNewData (MapFullscreenPageFragment.Scenarios scenario) {

        // The new instance restarts the counter at 0, so the first initKey after this returns 1
        // again, a number a key from the previous set may also hold.
        instance = new MapInitialDataSet ();
        instance.scenario = scenario;

        // The setter is bound to this new instance, not to whatever getInstance returned before.
        return instance.new MapInitialDataSetter();
    }

    /**
     * Every keyed getter follows this rule. For example, after setNewData and two initKey calls
     * sync is 2, so key 2 gets the scenario and key 1 gets null.
     */
    public MapFullscreenPageFragment.Scenarios getScenario (int key) {

        return (key == sync) ? scenario : null;
    }

    public int getFrom  (int key) {

        // The mismatch value is 2 rather than null because the field is a primitive int.
        return (key == sync) ? from : 2;
    }

    public ArrayList<DeliveryPointInfo> getDeliveryPoints (int key) {

        return (key == sync) ? deliveryPoints : null;
    }

    public ItemSMInfo getSelectedShippingMethod (int key) {

        return (key  == sync) ? selectedShippingMethod : null;
    }

    public LatLngBounds getBounds (int key) {

        return (key == sync) ? bounds : null;
    }

    public Set<ShippingMethod> getShippingMethods (int key) {

        return (key == sync ) ? shippingMethods : null;
    }

    /**
     * Unlike the keyed overload, returns the stored set whatever the counter is.
     */
    public Set<ShippingMethod> getShippingMethods () {

        return shippingMethods;
    }

    public AnimationType getAnimationType (int key) {

        return (key == sync) ? animationType : AnimationType.NONE;
    }

    public NewEvaluationFilters getEvaluationFilters (int key) {

        return (key == sync) ? evaluationFilters : null;
    }

    public OnBackStackChangedListenerPerformer getPerformer (int key) {

        return (key == sync) ? performer : null;
    }

    public ArrayList<ServiceOffice> getServiceOffices (int key) {

        return (key == sync ) ? serviceOffices : null;
    }

    public ServiceOffice getClickedOffice (int key) {

        return (key == sync) ? clickedOffice : null;
    }

    /**
     * Each matching call appends PERFORM and RESTORE_CLICK_EVENTS to the stored list before
     * copying it out, so repeated calls grow it. With one flag set, the first call returns 3
     * entries and a second call with the same key returns 5.
     */
    public FragmentTransactionFlags[] getTransactionFlags (int key) {

        if (key == sync) {

            transactionFlags.add(FragmentTransactionFlags.PERFORM);
            transactionFlags.add(FragmentTransactionFlags.RESTORE_CLICK_EVENTS);
            return transactionFlags.toArray(new FragmentTransactionFlags[0]);
        }
        return null;
    }

    /**
     * Not keyed: reads the current instance's flag whatever key the page holds.
     */
    public boolean hasNavigationBar () {

        return hasNavigationBar;
    }

    /**
     * Returns the stored array itself, so writes to it by the reader change the held values.
     */
    public String[] getBrandOem(int key) {

        return (key == sync) ? brandOem : null;
    }

}
