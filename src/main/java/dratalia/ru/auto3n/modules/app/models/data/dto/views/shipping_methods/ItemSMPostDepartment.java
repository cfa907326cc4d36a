/*
 * Holds one post office entry of the shipping-method list, typed POST_DEPARTMENT. Id, zip code and
 * coordinates are fixed at construction, while name, work time and address may change later. A
 * display title is derived from the zip code and address in the constructor and again on each
 * setAddress call, unless setFormattedTitle overrides it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

public class ItemSMPostDepartment implements ItemShippingMethods, Cloneable {
    private int id;
    private int zipCode;
    private double latitude;
    private double longitude;
    private String name;
    private String address;
    private String workTime;
    private String formattedTitle;

    public ItemSMPostDepartment(int id, int zipCode, double latitude, double longitude, String address) {
        this.id = id;
        this.zipCode = zipCode;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;

        formattedTitle = buildFormattedTitle();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;

        formattedTitle = buildFormattedTitle();
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public int getId() {
        return id;
    }

    public int getZipCode() {
        return zipCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getFormattedTitle() {
        return formattedTitle;
    }

    public void setFormattedTitle(String formattedTitle) {
        this.formattedTitle = formattedTitle;
    }

    /**
     * Skips the first two comma-separated parts of the address and appends the rest after the zip
     * code, with the commas dropped. The address must not be null. Example: zip 123456 and "A, B,
     * улица C, 7" give "123456 ул. C 7". An address with two or fewer parts gives only the zip
     * code.
     */
    public String buildFormattedTitle() {
        StringBuilder resultBuilder = new StringBuilder(String.valueOf(zipCode));

        String[] tempArr = address.split(",");

        for (int i = 2; i < tempArr.length; i++) {
            String temp = tempArr[i];
            // A part gets at most one abbreviation, and "поселок" wins when both words occur.
            if (temp.contains("поселок")) {
                temp = temp.replaceAll("поселок", "п.");
            } else if (temp.contains("улица")) {
                temp = temp.replaceAll("улица", "ул.");
            }

            resultBuilder.append(temp);
        }

        return resultBuilder.toString().trim();
    }

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType () {
        return ItemShippingMethodsType.POST_DEPARTMENT;
    }

    @Override
    public ItemSMPostDepartment clone() throws CloneNotSupportedException {
        super.clone();

        ItemSMPostDepartment copy = new ItemSMPostDepartment(id, zipCode, latitude, longitude, address);
        copy.setName(name);
        copy.setWorkTime(workTime);
        // The constructor already recomputed the title, so the source title is copied last to keep
        // any override.
        copy.setFormattedTitle(formattedTitle);

        return copy;
    }
}
