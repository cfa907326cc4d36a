/*
 * Reverse-geocodes a latitude/longitude pair into either a city and region or a compact street
 * address, depending on the task type chosen through setType. Call setType before getURI and
 * execute, because both switch on type. With the default UNDEFINED, the URI carries no result_type
 * filter and execute stores only formattedAddress. CITY_TASK splits the formatted address into
 * city and region. ADDRESS_TASK filters the address components into address, streetAddress and
 * houseNumber. Fields that the chosen branch does not fill stay null.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskGoogleSearchByCoordinates extends HttpTaskGoogle {
    private static final String URL = "geocode/json?latlng=";
    private static String LOG_TAG = "HttpTaskGoogle";
    public final double LATITUDE;
    public final double LONGITUDE;
    private final String resultTypeKey = "&result_type=";
    private final String localityKey = "locality";
    private final String streetAddressKey = "street_address";
    private final String languageParameter = "&language=ru";
    private String city;
    private String address;
    private String region;
    private String streetAddress;
    private String houseNumber;
    private String formattedAddress;
    private Types type = Types.UNDEFINED;

    public HttpTaskGoogleSearchByCoordinates(Observer mObserver, double latitude, double longitude) {
        this.mObserver = mObserver;
        this.LATITUDE = latitude;
        this.LONGITUDE = longitude;
    }

    @Override
    public String getURI() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(URL);
        // append(double) writes Double.toString output, so 55.75 and 37.62 produce
        // "latlng=55.75,37.62".
        stringBuilder.append(LATITUDE).append(",").append(LONGITUDE);
        // A city lookup asks only for locality results and an address lookup only for
        // street_address results. Any other type adds no filter.
        switch (type) {
            case CITY_TASK:
                stringBuilder.append(resultTypeKey).append(localityKey);
                break;
            case ADDRESS_TASK:
                stringBuilder.append(resultTypeKey).append(streetAddressKey);
                break;
        }
        stringBuilder.append(languageParameter);

        return stringBuilder.toString();
    }

    @Override
    public void execute(JSONObject... params) {
        Log.i(LOG_TAG, params[0].toString());
        try {
            setStatus(params[0].getString("status"));
            // Only an OK status is parsed; any other status leaves every result field untouched.
            if (status == GoogleResponseStatus.OK) {
                JSONArray mArray = params[0].getJSONArray("results");
                if (mArray.length() > 0) {
                    JSONArray addressComponents = null;
                    // If the first result has no address_components, addressComponents stays null
                    // when it reaches the ADDRESS_TASK branch.
                    if (mArray.getJSONObject(0).has("address_components")) {
                        addressComponents = mArray.getJSONObject(0).getJSONArray("address_components");
                    }
                    formattedAddress = mArray.getJSONObject(0).getString("formatted_address");
                    switch (type) {
                        case CITY_TASK:
                            // The first two comma-separated pieces become city and region. For
                            // "Springfield, Region, Country", city is "Springfield" and region is
                            // "Region", and later pieces are ignored. A single piece leaves region
                            // null.
                            String[] address_array = formattedAddress.split(", ");
                            for (int j = 0; j < address_array.length; j++) {
                                if (j == 0)
                                    city = address_array[j];
                                else if (j == 1)
                                    region = address_array[j];
                            }
                            break;
                        case ADDRESS_TASK:
                            buildAddressExcludingTypes(addressComponents, new String[]{"country", "postal_code", "sublocality",
                                    "sublocality_level_1", "sublocality_level_2", "sublocality_level_3", "sublocality_level_4", "sublocality_level_5"
                            });
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the components from the end of the array to the start and appends each accepted one
     * followed by ", ". As side effects, houseNumber comes from a premise or street_number
     * component and streetAddress from a route component, both using long_name. When several
     * components match, the one nearest the start of the array wins, because it is visited last.
     */
    private void buildAddressExcludingTypes(JSONArray addressComponents, String[] excludedTypes) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (int i = addressComponents.length() - 1; i >= 0; i--) {
                JSONObject jsonObject = addressComponents.getJSONObject(i);
                JSONArray types = jsonObject.getJSONArray("types");
                boolean addressComponentIsOk = true;
                boolean addressTokenIsRegion = false;
                // Each of a component's types is compared with every excluded type. One excluded
                // type is enough to reject the component. A "political" type marks it to be
                // written with long_name instead of short_name.
                for (int j = 0; j < types.length(); j++) {
                    for (int k = 0; k < excludedTypes.length; k++) {
                        String nextType = types.get(j).toString();
                        if (nextType.equals("political"))
                            addressTokenIsRegion = true;
                        if (nextType.equals(excludedTypes[k]))
                            addressComponentIsOk = false;
                        if (nextType.equals("premise")||nextType.equals("street_number")) {
                            houseNumber = jsonObject.getString("long_name");
                        }
                        if (nextType.equals("route")) {
                            streetAddress = jsonObject.getString("long_name");
                        }
                    }
                }
                // A component is appended only if it is not excluded, its short_name does not
                // contain the settlement string from StateSettings, and the text so far does not
                // already contain that short_name. For example, with "Region, " already built, a
                // component whose short_name is "Region" is skipped.
                if (addressComponentIsOk &&
                    !jsonObject.getString("short_name").contains(StateSettings.getSettlementString()) &&
                    !stringBuilder.toString().contains(jsonObject.getString("short_name")))
                        stringBuilder.append(addressTokenIsRegion ? jsonObject.getString("long_name") : jsonObject.getString("short_name")).append(", ");
            }
        } catch (JSONException e) {
            // After a JSONException, whatever was appended before it still becomes the address
            // below.
            e.printStackTrace();
        }
        // Drops the trailing separator, so "Region, City, Street, 5, " becomes "Region, City,
        // Street, 5". If nothing was appended, address keeps its previous value.
        int comma_token_index = stringBuilder.lastIndexOf(", ");
        if (comma_token_index != -1)
            address = stringBuilder.substring(0, comma_token_index);
    }

    @Override
    public Types getType() {
        // Returns UNDEFINED until setType has accepted a type.
        return type;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Only CITY_TASK and ADDRESS_TASK are accepted, returning true. Any other value returns false
     * and leaves the current type unchanged.
     */
    public boolean setType(Types type) {
        switch (type) {
            case CITY_TASK:
            case ADDRESS_TASK:
                this.type = type;
                return true;
            default:
                return false;
        }
    }
}
