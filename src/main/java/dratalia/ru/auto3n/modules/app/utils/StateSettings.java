/*
 * Holds process-wide settings in mutable static fields and reads fields of the focused user's
 * settlement through UsersManager. Photo loading is governed by photoLoadState. It starts as
 * WIFI_ONLY, and isLoadAllowed checks it against the live Wi-Fi state on each call. Each
 * settlement getter walks from the user to the settlement to the field. It falls back to the empty
 * string or -1 when any link is null, so callers never get null from them.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;

public class StateSettings {

    /**
     * Static and unsynchronized, so an assignment affects every later isLoadAllowed call in the
     * process.
     */
    public static PhotoLoadState photoLoadState = PhotoLoadState.WIFI_ONLY;

    public static boolean isPhotoInBasketShown = true;

    public static boolean isLoadAllowed(Context context) {

        // Starts true because ALWAYS and UNDEFINED have no case below, so both of them allow
        // loading.
        boolean isLoadAllowed = true;

        switch (photoLoadState) {

            case WIFI_ONLY:
                // Evaluated on every call, so the result follows the current connection and is
                // never cached.
                isLoadAllowed = StateNetworkUtil.isWiFiConnected(context);
                break;

            case NEVER:
                isLoadAllowed = false;
                break;
        }

        return isLoadAllowed;
    }

    /**
     * Возвращает название региона текущего авторизованного плательщика
     * @return название региона текущего авторизованного плательщика или пустую строку
     */
    public static String getRegionString(){
        String region = "";
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        if (user != null){
            Settlement settlement = user.getSettlement();
            if (settlement != null){
                // A null at any of the three steps leaves region as the initial value.
                String regionName = settlement.getRegionName();
                if (regionName != null)
                    region = regionName;
            }
        }
        return region;

    }

    public static boolean isSameRegion(Settlement settlement){
        // Like the getters in this class, this tolerates a missing focused user. A missing user
        // or a null settlement on either side gives false.
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        Settlement currentSettlement = user != null ? user.getSettlement() : null;
        int currentRegionId;
        int settlementRegionId;
        if (currentSettlement != null && settlement != null){
            currentRegionId = currentSettlement.getRegionId();
            settlementRegionId = settlement.getRegionId();
            // Only region ids are compared, so two different settlements in the same region give
            // true.
            return (currentRegionId == settlementRegionId);
        }
        return false;
    }

    /**
     * Возвращает название города текущего авторизованного плательщика
     * @return название города текущего авторизованного плательщика или пустую строку
     */
    public static String getSettlementString(){
        String response = "";
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        if (user != null){
            Settlement settlement = user.getSettlement();
            if (settlement != null){
                String settlementName = settlement.getName();
                if (settlementName != null)
                    response = settlementName;
            }
        }
        return response;
    }

    /**
     * Возвращает id города текущего авторизованного плательщика
     * @return id города текущего авторизованного плательщика или -1
     */
    public static int getSettlementId(){
        int settlementId = -1;
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        if (user != null){
            Settlement settlement = user.getSettlement();
            if (settlement != null){
                // The id is taken as is, so -1 means only that the user or settlement is missing.
                settlementId = settlement.getId();
            }
        }
        return settlementId;
    }

    /**
     * Pairs each state with an int code. byInt maps codes 0 to 3 back, so toInt followed by byInt
     * returns the same constant for all four states.
     */
    public enum PhotoLoadState {

        ALWAYS(1),
        NEVER(2),
        WIFI_ONLY(3),

        UNDEFINED(0);

        /**
         * Assigned only in the constructor in the shown code.
         */
        int value;

        PhotoLoadState(int value) {

            this.value = value;
        }

        public int toInt() {

            return value;
        }

        public static PhotoLoadState byInt(int value) {

            switch (value) {

                case 1: return ALWAYS;

                case 2: return NEVER;

                case 3: return WIFI_ONLY;

                case 0:
                // Any code other than 1 to 3, for example 7 or -1, falls through to UNDEFINED.
                default: return UNDEFINED;
            }
        }

        @Override
        public String toString() {

            // UNDEFINED has no case, so its label stays as this initial value.
            String name = "";

            switch (this) {

                case ALWAYS:    name = "Всегда"; break;
                case NEVER:     name = "Никогда"; break;
                case WIFI_ONLY: name = "Только по Wi-Fi"; break;
            }

            return name;
        }
    }
}
