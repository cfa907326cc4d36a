/*
 * Keeps registration choices in a lazily created process-wide instance. After removeInstance
 * discards it, getInstance starts again with default fields and version 0.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;

public class RegistrationInitialDataSet {

    private static RegistrationInitialDataSet instance;

    private boolean isEmail;
    private ServiceOffice serviceOffice;
    private int sync = 0;
    private int totalOfficesCount;

    public static RegistrationInitialDataSet getInstance () {
        if (instance == null) {
            instance = new RegistrationInitialDataSet();
        }
        return instance;
    }

    public static void removeInstance () {

        instance = null;
    }

    public boolean isEmail () {

        return isEmail;
    }

    public ServiceOffice getServiceOffice () {

        return serviceOffice;
    }

    public void setIsEmail (boolean isEmail) {

        this.isEmail = isEmail;
    }

    /**
     * Only this setter advances the version, so getDataSetVersion counts service-office updates
     * since the instance was created. Two calls give 2, while setIsEmail and setTotalOfficesCount
     * leave it unchanged.
     */
    public void setServiceOffice (ServiceOffice serviceOffice) {

        this.serviceOffice = serviceOffice;
        this.sync++;
    }

    public int getDataSetVersion () {

        return sync;
    }

    public int getTotalOfficesCount() {
        return totalOfficesCount;
    }

    public void setTotalOfficesCount(int totalOfficesCount) {
        this.totalOfficesCount = totalOfficesCount;
    }

}
