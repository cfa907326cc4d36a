/*
 * A settlement address component that can carry area and region ids and names. isSelected checks
 * it against the settlement of the user currently focused in UsersManager. getAddress and toString
 * build its text forms, and clone copies every field.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.address_components;

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;

public class Settlement extends AddressComponent implements Cloneable {

    /**
     * Left at 0 by constructors that do not take them; the names stay null unless set.
     */
    private int areaId, regionId;
    private String areaName, regionName;

    public Settlement(int id, String name, int areaId, int regionId) {
        super(id, name);
        this.areaId = areaId;
        this.regionId = regionId;
    }

    public Settlement(int id, String name, int regionId) {
        super(id, name);
        this.regionId = regionId;
    }

    public Settlement(int id, String name) {
        super(id, name);
    }

    public Settlement(int id, String name, String regionName, int regionId) {
        super(id, name);
        this.regionName = regionName;
        this.regionId = regionId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Returns a new instance with fixed ids and names on every call, so callers can change it
     * freely.
     */
    public static Settlement getDefault() {
        return new Settlement(1, "Москва", "Москва", 1);
    }

    /**
     * Returns false when no user is focused.
     */
    public boolean isSelected() {
        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        return focusedUser != null && equals(focusedUser.getSettlement());
    }

    /**
     * Joins the non-empty name and region name with a comma and no space. Example: name "A",
     * region "B" gives "A,B"; region only gives "B"; both empty gives "".
     */
    public String getAddress() {
        StringBuilder sb = new StringBuilder();

        if (name != null && !name.isEmpty()) {
            sb.append(name);
        }

        if (regionName != null && !regionName.isEmpty()) {
            if (sb.length() == 0) sb.append(regionName);
            else sb.append(",").append(regionName);
        }

        return sb.toString();
    }

    @Override
    public Settlement clone() throws CloneNotSupportedException {
        super.clone();
        Settlement settlement = new Settlement(id, name);
        settlement.setAreaId(areaId);
        settlement.setRegionId(regionId);
        settlement.setAreaName(areaName);
        settlement.setRegionName(regionName);
        return settlement;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // StringBuilder appends null fields as the text "null".
        sb.append(name).append(", id = ").append(id)
                .append(", ").append(regionName).append(", regionId = ").append(regionId);
        return sb.toString();
    }
}
