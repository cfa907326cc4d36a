/*
 * Persists the focused user's session state and app settings to SharedPreferences and reads a few
 * of them back. saveData snapshots photo settings, both settlements, the suggested office, token,
 * name, phone, unified-search ids and pending basket removals in one editor, and also pushes each
 * settlement into the application's repository cache. updateSettlementAndOffice and saveAuthToken
 * rewrite only subsets. Empty values remove their keys instead of storing blanks, and the read and
 * flag methods return fixed defaults when no preferences object was supplied.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.utils.LocalData;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class SharedPreferencesManager {

    /**
     * May be null; every method except saveData checks it before use and falls back to a default
     * or does nothing.
     */
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Writes the focused user's full snapshot; this method dereferences sharedPreferences and the
     * focused user without null checks, so both must be set before it is called.
     */
    public void saveData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();

        editor.putInt("SETTINGS_PHOTO_LOAD", StateSettings.photoLoadState.toInt());
        editor.putBoolean("IS_PHOTO_IN_BASKET_SHOWN", StateSettings.isPhotoInBasketShown);

        // Passing null always removes the CITY key, so any stored city value is cleared on every
        // save.
        saveOrRemoveStringInSP(editor, "CITY", null);

        saveOrRemoveStringInSP(editor, "SETTLEMENT_ANONYMOUS", getAnonymousSettlementJson(user));
        // Each settlement is cached into the repository right after being queued, even when it is
        // null and its key is being removed.
        Auto3NApplication.cacheSettlementIntoNewRepo(user.getSettlementAnonymous());

        saveOrRemoveStringInSP(editor, "SETTLEMENT_REGISTERED", getRegisteredSettlementJson(user));
        Auto3NApplication.cacheSettlementIntoNewRepo(user.getSettlementRegistered());

        saveOrRemoveStringInSP(editor, "SERVICE_OFFICE_SUGGESTED", getSuggestedOfficeJson(user));

        String authToken = user.getUserToken();
        Log.i("RootLOG_TAG", "save AuthToken: " + (authToken != null ? "present" : "null"));
        Log.i("RootLOG_TAG", "save DeviceToken: "
                + (sharedPreferences.getString("SHP_REGISTRATION_ID", null) != null ? "present" : "null"));

        // saveAuthToken uses its own editor and applies at once, so the token is written
        // separately from the batch in this method's editor.
        saveAuthToken();

        // Both helpers return null for an anonymous user, which removes the name and phone keys on
        // logout.
        saveOrRemoveStringInSP(editor, "FULL_NAME_TAG", getFullName());
        saveOrRemoveStringInSP(editor, "PHONE_NUMBER", getPhoneNumber());
        // A zero id or timestamp removes the key, so zero is never stored.
        saveOrRemoveLongInSP(editor, "US_QUERY_ID", StateUtil.getUnifiedSearchQueryId());
        saveOrRemoveLongInSP(editor, "US_QUERY_ID_TIME_STAMP", StateUtil.getUSqueryIdTimeStamp());

        // Pending basket removals are kept only for a logged-in user; without a token, or with an
        // empty list, the key is removed.
        if (authToken != null) {
            ArrayList<BasketItemProduct> pendingItems = LocalData.getBasketTaskRemove().getPendingItems();
            if (!pendingItems.isEmpty()) {
                editor.putString("ITEMS_TO_REMOVE", gson.toJson(pendingItems));
            } else {
                editor.remove("ITEMS_TO_REMOVE");
            }
        } else {
            editor.remove("ITEMS_TO_REMOVE");
        }
        // apply commits the batch asynchronously; readers in this process see the new values
        // immediately.
        editor.apply();
    }

    /**
     * Saves only the settlement of the current mode: the registered one when a token exists,
     * otherwise the anonymous one plus the suggested office.
     */
    public void updateSettlementAndOffice() {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            UsersManager.User user = UsersManager.getInstance().getFocusedUser();
            if (user.getUserToken() != null) {
                saveOrRemoveStringInSP(editor, "SETTLEMENT_REGISTERED", getRegisteredSettlementJson(user));
                Auto3NApplication.cacheSettlementIntoNewRepo(user.getSettlementRegistered());
            } else {
                saveOrRemoveStringInSP(editor, "SETTLEMENT_ANONYMOUS", getAnonymousSettlementJson(user));
                Auto3NApplication.cacheSettlementIntoNewRepo(user.getSettlementAnonymous());

                saveOrRemoveStringInSP(editor, "SERVICE_OFFICE_SUGGESTED", getSuggestedOfficeJson(user));
            }
            editor.apply();
        }
    }

    /**
     * A null or empty token removes USER_TOKEN_ID, which makes loadUserToken return null
     * afterwards.
     */
    public void saveAuthToken() {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();

            UsersManager.User user = UsersManager.getInstance().getFocusedUser();
            saveOrRemoveStringInSP(editor, "USER_TOKEN_ID", user.getUserToken());
            editor.apply();
        }
    }

    /**
     * Returns null when the user has no anonymous settlement, which makes the caller remove the
     * key.
     */
    private String getAnonymousSettlementJson(UsersManager.User user) {
        String settlementJson = null;
        Settlement anonymousSettlement = user.getSettlementAnonymous();

        if (anonymousSettlement != null) {
            Log.i("RootLOG_TAG", "save Settlement Anonymous: " + anonymousSettlement.getName());
            settlementJson = new Gson().toJson(anonymousSettlement);
        }

        return settlementJson;
    }

    /**
     * Returns null when the user has no registered settlement, which makes the caller remove the
     * key.
     */
    private String getRegisteredSettlementJson(UsersManager.User user) {
        String settlementJson = null;
        Settlement registeredSettlement = user.getSettlementRegistered();

        if (registeredSettlement != null) {
            Log.i("RootLOG_TAG", "save Settlement Registered: " + registeredSettlement.getName());
            settlementJson = new Gson().toJson(registeredSettlement);
        }

        return settlementJson;
    }

    private String getSuggestedOfficeJson(UsersManager.User user) {
        String suggestedOfficeJson = null;
        ServiceOffice suggestedOffice = user.getSuggestedServiceOffice();

        if (suggestedOffice != null) {
            // This sets the price on the user's live office object, so the in-memory office keeps
            // price 0 after saving, not just the stored JSON.
            suggestedOffice.setPrice(0);
            Log.i("RootLOG_TAG", "save Suggested Service Office: " + suggestedOffice.getName());
            suggestedOfficeJson = new Gson().toJson(suggestedOffice);
        }

        return suggestedOfficeJson;
    }

    /**
     * Returns null for an anonymous user (no token), so no name is stored without a login.
     */
    private String getFullName() {
        String fullName;
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        String authToken = user.getUserToken();
        if (authToken == null) {
            return null;
        }

        // Fetches the focused user again from UsersManager instead of reusing the local user.
        fullName = UsersManager.getInstance().getFocusedUser().getFullName();

        return fullName;
    }

    /**
     * Returns null for an anonymous user or one with no phone numbers; otherwise the last entry of
     * the list.
     */
    private String getPhoneNumber() {
        String phoneNumber = null;
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        String authToken = user.getUserToken();
        if (authToken == null) {
            return null;
        }

        // the most recently added number is the last one
        if (!user.getPhoneNumbers().isEmpty()) {
            phoneNumber = user.getPhoneNumbers().get(user.getPhoneNumbers().size() - 1).getPhone();
        }

        return phoneNumber;
    }

    private void saveOrRemoveStringInSP(SharedPreferences.Editor editor, String key, String data) {
        // TextUtils.isEmpty is true for both null and "", so an empty string removes the key as
        // null does.
        if (!TextUtils.isEmpty(data)) {
            editor.putString(key, data);
        } else {
            editor.remove(key);
        }
    }

    private void saveOrRemoveLongInSP(SharedPreferences.Editor editor, String key, long data) {
        // Zero acts as the "no value" marker: 0 removes the key, any other value, negative
        // included, is stored.
        if (data != 0) {
            editor.putLong(key, data);
        } else {
            editor.remove(key);
        }
    }

    /**
     * Returns null when no token was saved or no preferences object exists.
     */
    public String loadUserToken() {
        if (sharedPreferences != null) {
            return sharedPreferences.getString("USER_TOKEN_ID", null);
        } else {
            return null;
        }
    }

    /**
     * False without preferences, so no warning is shown when flags cannot be stored.
     */
    public boolean canShowNewVersionWarning() {
        return sharedPreferences != null && !sharedPreferences.getBoolean("DO_NOT_ASK_AGAIN", false);
    }

    /**
     * Treats every version as skipped when there are no preferences; otherwise checks the saved
     * set, with an empty set as default.
     */
    public boolean isSkippedVersion(String versionName) {
        return sharedPreferences == null
                || sharedPreferences.getStringSet("SKIPPED_VERSIONS", new HashSet<>()).contains(versionName);
    }

    public void setDoNotAskAgain() {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("DO_NOT_ASK_AGAIN", true).apply();
        }
    }

    public void skipVersion(String versionName) {
        if (sharedPreferences != null) {
            // the set returned by getStringSet must not be modified, so work on a copy
            Set<String> skippedVersions = new HashSet<>(sharedPreferences.getStringSet("SKIPPED_VERSIONS", new HashSet<>()));
            // Adding an already skipped version leaves the set unchanged, since it is a set.
            skippedVersions.add(versionName);
            sharedPreferences.edit().putStringSet("SKIPPED_VERSIONS", skippedVersions).apply();
        }
    }

    public void setPhotoLoadingWarningShown() {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("IS_PHOTO_LOADING_WARNING_SHOWN", true).apply();
        } else {
            Log.e("RootLOG_TAG", "setPhotoLoadingWarningShown, sharedPreferences are null");
        }
    }

    /**
     * Defaults to true when there are no preferences, so the warning is not shown again without
     * somewhere to record it.
     */
    public boolean isPhotoLoadingWarningShown() {
        boolean isShown = true;
        if (sharedPreferences != null) {
            isShown = sharedPreferences.getBoolean("IS_PHOTO_LOADING_WARNING_SHOWN", false);
        }

        return isShown;
    }

    /**
     * Returns null when nothing is stored; otherwise the JSON list written by saveData is read
     * back as an array.
     */
    public BasketItemProduct[] loadItemsToRemove() {
        if (sharedPreferences != null && sharedPreferences.getString("ITEMS_TO_REMOVE", null) != null) {
            Gson gson = new Gson();
            Type listOfItemsType = new TypeToken<BasketItemProduct[]>() {
            }.getType();
            return gson.fromJson(sharedPreferences.getString("ITEMS_TO_REMOVE", null), listOfItemsType);
        } else {
            Log.i("RootLOG_TAG", "loadItemsToRemove: no items is pending to remove!");
            return null;
        }
    }
}
