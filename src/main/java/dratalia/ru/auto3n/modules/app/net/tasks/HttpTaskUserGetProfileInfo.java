/*
 * Turns a RegistrationInfo response into a new UsersManager.User, which observers read through
 * getUser after refresh. execute copies the user's activity flags, name parts, address, registered
 * settlement, discount and bonus setting. It then merges EMAIL and MOBILE logins into the user's
 * email and phone lists. A missing address or principals array stops parsing in the outer catch,
 * leaving a partly filled user and skipping the default settlement. A failure while reading logins
 * is caught separately, so the fields set before it remain and the default settlement is still
 * applied.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserGetProfileInfo extends HttpTaskUser {

    private static final String LOG_TAG = "GetProfileInfo";

    private final Types TASK_TYPE = Types.USER_GET_PROFILE_INFO;
    private final String mUri = "ui-server/v2/service/client/registrationInfo";
    private final RequestType REQUEST_TYPE = RequestType.GET;
    /**
     * Null until execute runs. It is replaced with a new User on each execute.
     */
    private UsersManager.User user;

    public HttpTaskUserGetProfileInfo(Observer observer) {
        this.mObserver = observer;
    }

    @Override
    public void execute(JSONObject... params) {

        try {

            JSONObject registrationInfo = params[0].getJSONObject("RegistrationInfo");

            // Each run builds a fresh User. Its token is first set to empty and then overwritten
            // with null below, so it ends up null.
            user = new UsersManager.User(UsersManager.getInstance());
            user.setUserToken("");

            // Each activity flag is set only when its key is present and not null.
            if (!registrationInfo.isNull("activeUser") && registrationInfo.has("activeUser")) {
                user.setActiveUser(registrationInfo.getBoolean("activeUser"));
            }

            if (!registrationInfo.isNull("activeContract") && registrationInfo.has("activeContract")) {
                user.setActiveContract(registrationInfo.getBoolean("activeContract"));
            }

            user.setUserToken(null);

            // Name parts are trimmed. A null part is stored as null rather than as an empty
            // string.
            if (!registrationInfo.isNull("name")) {

                JSONObject name = registrationInfo.getJSONObject("name").getJSONObject("RegistrationInfoName");

                user.setFullName(name.isNull("name") ? null : name.getString("name").trim());
                user.setFirstName(name.isNull("firstName") ? null : name.getString("firstName").trim());
                user.setLastName(name.isNull("lastName") ? null : name.getString("lastName").trim());
                user.setMiddleName(name.isNull("middleName") ? null : name.getString("middleName").trim());
            }

            // The address is required; if it is missing, the outer catch skips everything below.
            JSONObject address = registrationInfo.getJSONObject("address").getJSONObject("RegistrationInfoAddress");

            String country = address.isNull("country") ? null : address.getString("country");
            user.setCountry(country);

            String regionName = address.isNull("region") ? null : address.getString("region");

            String areaName = address.isNull("location") ? null : address.getString("location");

            String settlementName = address.isNull("settlement") ? null : address.getString("settlement");
            Integer settlementId = address.isNull("settlementId") ? null : address.getInt("settlementId");

            // A settlement is built only when both name and id are present; regionId and areaId
            // are optional. An id without a name is skipped without logging, while a null id is
            // logged.
            if (settlementName != null && settlementId != null) {
                Settlement settlement = new Settlement(settlementId, settlementName);
                settlement.setRegionName(regionName);
                settlement.setAreaName(areaName);
                if (!address.isNull("regionId"))
                    settlement.setRegionId(address.getInt("regionId"));
                if (!address.isNull("areaId"))
                    settlement.setAreaId(address.getInt("areaId"));
                user.setSettlementRegistered(settlement);
            } else if (settlementId == null)
                Log.e(LOG_TAG, "ProviderTest: error: settlementId is null");


            String streetName = address.isNull("street") ? null : address.getString("street");
            user.setStreet(streetName);

            String house = address.isNull("house") ? null : address.getString("house");
            user.setHouse(house);

            String apartment = address.isNull("apartment") ? null : address.getString("apartment");
            user.setApartment(apartment);

            // A missing personalDiscount becomes 0, and a missing bonusSystemEnabled becomes true.
            user.setPersonalDiscount(registrationInfo.optInt("personalDiscount", 0));
            user.setBonusSystemEnabled(registrationInfo.optBoolean("bonusSystemEnabled", true));

            // Throws if "principals" is missing
            registrationInfo.getJSONArray("principals");

            try {
                // The inner try keeps a bad logins array from discarding the fields already
                // parsed.
                JSONArray logins = registrationInfo.getJSONArray("logins");

                if (logins != null) {
                    for (int i = 0; i < logins.length(); i++) {
                        JSONObject login = logins.getJSONObject(i).getJSONObject("RegistrationInfoLogin");

                        // Any principalType other than EMAIL or MOBILE is ignored.
                        switch (login.getString("principalType")) {
                            case "EMAIL":
                                UsersManager.Email email = new UsersManager.Email();
                                email.setEmail(login.getString("principal"));
                                email.setConfirmed(login.getBoolean("verified"));

                                boolean isEmailExists = false;

                                // Emails are matched by exact string. A known address only has its
                                // confirmed flag updated, so no duplicate is added.
                                if (user.getEmails() != null && user.getEmails().size() != 0) {

                                    for (UsersManager.Email em : user.getEmails()) {
                                        if (em.getEmail().equals(email.getEmail())) {
                                            em.setConfirmed(email.isConfirmed());
                                            isEmailExists = true;
                                            break;
                                        }
                                    }

                                    if (!isEmailExists)
                                        user.addEmail(email);
                                } else user.addEmail(email);
                                break;

                            case "MOBILE":
                                UsersManager.Phone phone = new UsersManager.Phone();
                                phone.setPhone(login.getString("principal"));
                                phone.setConfirmed(login.getBoolean("verified"));

                                boolean isPhoneExists = false;

                                if (user.getPhoneNumbers() != null && user.getPhoneNumbers().size() != 0) {

                                    for (UsersManager.Phone p : user.getPhoneNumbers()) {
                                        // Phones are compared after removing "+" and dropping the
                                        // first remaining digit. For example, "+71234567890"
                                        // becomes "1234567890" and "81234567890" becomes
                                        // "1234567890", so the two match and only the confirmed
                                        // flag is updated.
                                        if (p.getPhone().replace("+","").substring(1).equals(phone.getPhone().replace("+","").substring(1))) {
                                            p.setConfirmed(phone.isConfirmed());
                                            isPhoneExists = true;
                                            break;
                                        }
                                    }

                                    if (!isPhoneExists)
                                        user.addPhoneNumber(phone);
                                } else user.addPhoneNumber(phone);
                                break;
                        }
                    }
                }
            } catch (JSONException logErr) {
                logErr.printStackTrace();
            }

            // Reached only when the address part parsed. A user with no registered settlement gets
            // the default one.
            if (user != null && user.getSettlementRegistered() == null)
                user.setSettlementRegistered(Settlement.getDefault());

        } catch (JSONException err) {
            err.printStackTrace();
        }

    }

    @Override
    public void refresh() {
        // Only notifies the observer; this task keeps no running or in-progress state.
        if (mObserver != null)
            mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        // The path is returned without office parameters, whatever the user's token state.
        return mUri;
    }

    public UsersManager.User getUser() {
        return user;
    }

    @Override
    public void executeErrorResponse(JSONObject... params) {}

    @Override
    public String getRequestData() {
        return null;
    }
}
