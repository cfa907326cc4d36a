/*
 * Holds a model name, exposed both as a public field and through a getter and setter.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

public class CarModel {

    public String mModelName;

    public CarModel() {
    }

    public CarModel(String modelName) {
        this.mModelName = modelName;
    }

    public String getModelName() {
        return mModelName;
    }

    public void setModelName(String modelName) {
        this.mModelName = modelName;
    }
}
