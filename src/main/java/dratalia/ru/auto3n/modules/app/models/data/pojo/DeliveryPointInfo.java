/*
 * Describes one pickup point: coordinates, address and city, working hours, phone, payment and
 * return options, a transport company id and the nearest subway stations. It acts as its own
 * DeliveryPointContainer, with a price of 0, and reports itself as the delivery point only once an
 * id has been assigned. Each SubwayInfo is an inner object bound to its owning point, so its
 * distance is measured from that point's coordinates with MapCalculator, which returns kilometres.
 * Equality and hash code use latitude, longitude and id only.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.io.Serializable;
import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;

public class DeliveryPointInfo implements Cloneable, Serializable, DeliveryPointContainer {

    private String address;
    private String city;
    private String metroStation;
    private boolean cardPayment;
    private boolean cashPayment;
    private boolean returningAllowed;
    private boolean openingAllowed;
    private boolean isApr;
    private String phone;
    /**
     * -1 means no id yet; getDeliveryPoint checks for it to decide whether this point is returned.
     */
    private int id = -1;
    private String workingHours;
    private double latitude;
    private double longitude;
    private int transportCompanyId;
    private String name;
    private String deliveryMethodName;
    private AddressInfo addressInfo;
    /**
     * May be null; clone copies the list only when it is present.
     */
    private ArrayList<SubwayInfo> closestSubways;

    private String cashedAddress;

    public DeliveryPointInfo() {
    }

    public DeliveryPointInfo(double latitude, double longitude, String address, String workingHours) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.workingHours = workingHours;
    }

    public DeliveryPointInfo(double latitude, double longitude, String address, String workingHours, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.workingHours = workingHours;
        this.city = city;
    }

    public String getMetroStation() {
        return this.metroStation;
    }

    public boolean isCardPayment() {
        return cardPayment;
    }

    public boolean isCashPayment() {
        return cashPayment;
    }

    public boolean isReturningAllowed() {
        return returningAllowed;
    }

    public boolean isApr() {
        return isApr;
    }

    public void setIsApr(boolean isApr) {
        this.isApr = isApr;
    }

    public boolean isOpeningAllowed() {
        return openingAllowed;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTransportCompanyId() {
        return transportCompanyId;
    }

    public void setTransportCompanyId(int transportCompanyId) {
        this.transportCompanyId = transportCompanyId;
    }

    public String getWorkingHours() {
        return this.workingHours;
    }

    public ArrayList<SubwayInfo> getClosestSubways() {
        return closestSubways;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

    public void setClosestSubways(ArrayList<SubwayInfo> closestSubways) {
        this.closestSubways = closestSubways;
    }


    public void setMetroStation(String metroStation) {
        this.metroStation = metroStation;
    }

    public void setCardPayment(boolean cardPayment) {
        this.cardPayment = cardPayment;
    }

    public void setCashPayment(boolean cashPayment) {
        this.cashPayment = cashPayment;
    }

    public void setReturningAllowed(boolean returningAllowed) {
        this.returningAllowed = returningAllowed;
    }

    public void setOpeningAllowed(boolean openingAllowed) {
        this.openingAllowed = openingAllowed;
    }


    /**
     * The shortened address, getShortenAddress and buildAddress all read or write the same address
     * field as getAddress and setAddress.
     */
    public void setShortenAddress(String address) {
        this.address = address;
    }

    public String getShortenAddress() {
        return address;
    }

    public String buildAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeliveryMethodName() {
        return deliveryMethodName;
    }

    public void setDeliveryMethodName(String deliveryMethodName) {
        this.deliveryMethodName = deliveryMethodName;
    }

    @Override
    public DeliveryPointInfo clone() throws CloneNotSupportedException {
        super.clone();
        // The four-argument constructor sets the coordinates, address and hours; the remaining
        // fields are copied one by one below.
        DeliveryPointInfo deliveryPointInfo = new DeliveryPointInfo(latitude, longitude, address, workingHours);
        if (this.city != null) deliveryPointInfo.setCity(this.city);
        if (this.closestSubways != null) {
            ArrayList<SubwayInfo> subways = new ArrayList<>();
            for (SubwayInfo subway : this.closestSubways)
                subways.add(deliveryPointInfo.new SubwayInfo(subway.subway, subway.latitude, subway.longitude));
            deliveryPointInfo.setClosestSubways(subways);
        }
        deliveryPointInfo.setId(id);
        deliveryPointInfo.setTransportCompanyId(transportCompanyId);
        if (name != null) deliveryPointInfo.setName(name);
        // The address info is cloned so that the copy does not share it with the original.
        if (addressInfo != null) deliveryPointInfo.setAddressInfo(addressInfo.clone());
        deliveryPointInfo.setMetroStation(metroStation);
        deliveryPointInfo.setPhone(phone);
        deliveryPointInfo.setCardPayment(isCardPayment());
        deliveryPointInfo.setCashPayment(isCashPayment());
        deliveryPointInfo.setReturningAllowed(isReturningAllowed());
        deliveryPointInfo.setOpeningAllowed(isOpeningAllowed());
        deliveryPointInfo.setIsApr(isApr);
        deliveryPointInfo.setDeliveryMethodName(this.deliveryMethodName);
        return deliveryPointInfo;
    }


    @Override
    public int getPrice() {
        // No price is attached to a pickup point here; 0 is always returned.
        return 0;
    }

    @Override
    public DeliveryPointInfo getDeliveryPoint() {
        // Returns this only after setId has set an id other than -1; otherwise returns null.
        return this.id != -1 ? this : null;
    }

    public String getCity() {
        return city;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeliveryPointInfo)) return false;

        DeliveryPointInfo that = (DeliveryPointInfo) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(that.getLatitude(), getLatitude()) != 0) return false;
        if (Double.compare(that.getLongitude(), getLongitude()) != 0) return false;
        return getId() == that.getId();

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds each coordinate's 64-bit pattern into 32 bits the way Double.hashCode does, then
        // mixes in the id with factor 31, so points equal under equals hash alike.
        temp = Double.doubleToLongBits(getLatitude());
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getLongitude());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + getId();
        return result;
    }

    @Override
    public String toString() {
        return "name: " + this.name + ", address: " + this.buildAddress();
    }

    /**
     * Non-static, so each instance keeps a reference to its DeliveryPointInfo and must be created
     * through one, as in point.new SubwayInfo(...).
     */
    public class SubwayInfo implements Cloneable, Serializable {
        private String subway;
        private double latitude;
        private double longitude;

        public SubwayInfo(String subway, double latitude, double longitude) {
            this.subway = subway;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getSubway() {
            return subway;
        }

        public String getFormattedDistance() {
            double distance = MapCalculator.distance(DeliveryPointInfo.this.latitude,
                    DeliveryPointInfo.this.longitude, this.latitude, this.longitude);
            // The distance is in kilometres. Under one kilometre it is shown in metres rounded to
            // tens: 0.4567 rounds to 0.46 and prints as 460 м. Otherwise it is shown in kilometres
            // with one decimal: 2.345 prints as 2.3 км.
            if (distance < 1) {
                return ((int) (round(distance, 2) * 1000)) + " м";
            } else {
                return round(distance, 1) + " км";
            }
        }

        public double getDistance() {
            double distance = MapCalculator.distance(DeliveryPointInfo.this.latitude,
                    DeliveryPointInfo.this.longitude, this.latitude, this.longitude);
            return round(distance, 1);
        }


        private double round(double value, int places) {
            // Math.round rounds half up on the scaled value. Example: with places 1, 2.345 scales
            // to 23.45, rounds to 23 and divides back to 2.3.
            int powered = (int) Math.pow(10, places);
            long tmp = Math.round(value * powered);
            return (double) tmp / powered;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            super.clone();
            return new SubwayInfo(this.subway, this.latitude, this.longitude);
        }
    }

    public static class MapCalculator {
        /**
         * Spherical law of cosines. a1 and a2 are latitudes and b1 and b2 longitudes in degrees,
         * as the SubwayInfo callers pass them. The central angle in degrees times 60 gives
         * nautical miles, times 1.1515 gives statute miles, and times 1.609344 gives kilometres.
         */
        public static double distance(double a1, double b1, double a2, double b2) {
            double theta = b1 - b2;
            double distance = Math.sin(deg2rad(a1)) * Math.sin(deg2rad(a2))
                    + Math.cos(deg2rad(a1)) * Math.cos(deg2rad(a2)) * Math.cos(deg2rad(theta));
            distance = Math.acos(distance);
            distance = rad2deg(distance);
            distance = distance * 60 * 1.1515;
            return (distance * 1.609344);
        }

        /**
         * Great-circle midpoint of two points given in degrees, returned as {latitude, longitude}
         * in degrees. dLon is taken before the conversion, so lon1 is the only longitude converted
         * on its own.
         */
        public static double[] midPoint(double lat1, double lon1, double lat2, double lon2) {

            double dLon = Math.toRadians(lon2 - lon1);

            lat1 = Math.toRadians(lat1);
            lat2 = Math.toRadians(lat2);
            lon1 = Math.toRadians(lon1);

            double Bx = Math.cos(lat2) * Math.cos(dLon);
            double By = Math.cos(lat2) * Math.sin(dLon);
            double lat3 = Math.atan2(
                    Math.sin(lat1) + Math.sin(lat2),
                    Math.sqrt(
                            (Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By
                    )
            );
            // The midpoint longitude is found as an offset from the first point's longitude.
            double lon3 = lon1 + Math.atan2(By, Math.cos(lat1) + Bx);
            double[] midPoint = new double[2];
            midPoint[0] = Math.toDegrees(lat3);
            midPoint[1] = Math.toDegrees(lon3);
            return midPoint;
        }

        /*:::	This function converts decimal degrees to radians :*/
        private static double deg2rad(double degrees) {
            return (degrees * Math.PI / 180.0);
        }

        /*:::	This function converts radians to decimal degrees :*/
        private static double rad2deg(double rad) {
            return (rad * 180.0 / Math.PI);
        }
    }

}
