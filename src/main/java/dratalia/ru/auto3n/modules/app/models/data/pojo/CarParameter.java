/*
 * Holds one name and value pair of strings, as stored in a modification's parameter list. The
 * fields are public, and both stay null after the empty constructor.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

public class CarParameter {

    public String mParameterName;
    public String mParameterValue;

    public CarParameter() {
    }

    public CarParameter(String parameterName, String parameterValue) {
        this.mParameterName = parameterName;
        this.mParameterValue = parameterValue;
    }

    public String getParameterName() {
        return mParameterName;
    }

    public void setParameterName(String parameterName) {
        this.mParameterName = parameterName;
    }

    public String getParameterValue() {
        return mParameterValue;
    }

    public void setParameterValue(String parameterValue) {
        this.mParameterValue = parameterValue;
    }
}
