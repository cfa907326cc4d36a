/*
 * Sorts vehicle parameters into three lists, user-selected, automatically selected and not
 * selected, each created on first add. A Parameter carries a type, name, value, SSD and a list of
 * Options, and ParameterType maps each type to an int code for storage. saveParametersDataSet
 * writes a parameter list into a Bundle under keys suffixed with the index, and
 * loadParametersDataSet reads them back in order until a name key is missing, rebuilding the
 * options from JSON with Gson.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;

public class VehicleParameters {

    private ArrayList<Parameter> mUserSelectedParameters;           // Выбранные пользователем
    private ArrayList<Parameter> mAutomaticallySelectedParameters;  // Автоматически подобранные
    private ArrayList<Parameter> mNotSelectedParameters;            // Не выбранные

    public VehicleParameters() {
        super();
    }

    /**
     * Keeps the given lists as they are; any of them may be null, which the add and rm methods
     * allow for.
     */
    public VehicleParameters(ArrayList<Parameter> userSelected, ArrayList<Parameter> autoSelected,
                             ArrayList<Parameter> notSelected) {
        this.mUserSelectedParameters = userSelected;
        this.mAutomaticallySelectedParameters = autoSelected;
        this.mNotSelectedParameters = notSelected;
    }

    public ArrayList<Parameter> getUserSelectedParameters() {
        return mUserSelectedParameters;
    }

    public ArrayList<Parameter> getAutomaticallySelectedParameters() {
        return mAutomaticallySelectedParameters;
    }

    public ArrayList<Parameter> getNotSelectedParameters() {
        return mNotSelectedParameters;
    }

    public void setUserSelectedParameters(ArrayList<Parameter> userSelected) {
        this.mUserSelectedParameters = userSelected;
    }

    public void setAutomaticallySelectedParameters(ArrayList<Parameter> autoSelected) {
        this.mAutomaticallySelectedParameters = autoSelected;
    }

    public void setNotSelectedParameters(ArrayList<Parameter> notSelected) {
        this.mNotSelectedParameters = notSelected;
    }

    /**
     * Each add method creates its list on first use, and each rm method returns false while its
     * list is still null.
     */
    public void addUserSelectedParameter(Parameter parameter) {
        if (this.mUserSelectedParameters == null)
            this.mUserSelectedParameters = new ArrayList<>();
        this.mUserSelectedParameters.add(parameter);
    }

    public void addAutomaticallySelectedParameter(Parameter parameter) {
        if (this.mAutomaticallySelectedParameters == null)
            this.mAutomaticallySelectedParameters = new ArrayList<>();
        this.mAutomaticallySelectedParameters.add(parameter);
    }

    public void addNotSelectedParameter(Parameter parameter) {
        if (this.mNotSelectedParameters == null)
            this.mNotSelectedParameters = new ArrayList<>();
        this.mNotSelectedParameters.add(parameter);
    }

    public boolean rmUserSelectedParameter(Parameter parameter) {
        return this.mUserSelectedParameters == null ?
                false : this.mUserSelectedParameters.remove(parameter);
    }

    public boolean rmAutomaticallySelectedParameter(Parameter parameter) {
        return this.mAutomaticallySelectedParameters == null ?
                false : this.mAutomaticallySelectedParameters.remove(parameter);
    }

    public boolean rmNotSelectedParameter(Parameter parameter) {
        return this.mNotSelectedParameters == null ?
                false : this.mNotSelectedParameters.remove(parameter);
    }


    /**
     * byInt inverts toInt for the four listed codes of the other constants; any other int,
     * PT_UNDEFINED's own code included, reaches the final return and yields PT_UNDEFINED.
     */
    public enum ParameterType {
        PT_USER_SELECTED(0),
        PT_AUTOMATICALLY_SELECTED(1),
        PT_NOT_SELECTED(16),
        PT_BRAND(17),
        PT_UNDEFINED(273);

        private int value;

        ParameterType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        public static ParameterType byInt(int value) {
            switch (value) {
                case 0: return PT_USER_SELECTED;
                case 1: return PT_AUTOMATICALLY_SELECTED;
                case 16: return PT_NOT_SELECTED;
                case 17: return PT_BRAND;
            }
            return PT_UNDEFINED;
        }
    }

    /**
     * Writes nothing for a null Bundle or a null or empty list and returns the Bundle it received.
     * Parameter i is stored under each key with i appended, e.g. VEHICLE_PARAMETER_NAME0 and
     * VEHICLE_PARAMETER_TYPE0 for the first, which the loader reads back in the same order.
     */
    public static Bundle saveParametersDataSet(Bundle savedInstanceState, ArrayList<Parameter> parametersDataSet) {
        if (savedInstanceState != null && parametersDataSet != null &&
                !parametersDataSet.isEmpty()) {
            Gson gson = new Gson();
            for (int i = 0; i < parametersDataSet.size(); i++) {
                Parameter parameter = parametersDataSet.get(i);
                savedInstanceState.putString("VEHICLE_PARAMETER_NAME" + i, parameter.getName());
                savedInstanceState.putString("VEHICLE_PARAMETER_VALUE" + i, parameter.getValue());
                savedInstanceState.putString("VEHICLE_PARAMETER_SSD" + i, parameter.getSSD());
                savedInstanceState.putInt("VEHICLE_PARAMETER_TYPE" + i, parameter.getType().toInt());
                // Gson writes a null options list as the JSON literal null, which the loader turns
                // back into null.
                savedInstanceState.putString("VEHICLE_PARAMETER_OPTIONS" + i, gson.toJson(parameter.getOptions()));
            }
        }
        return savedInstanceState;
    }

    /**
     * Always returns a list, empty for a null Bundle. It reads index 0, 1, 2 and so on, and stops
     * at the first index whose name key is absent or holds null, so a parameter saved with a null
     * name ends the load there.
     */
    public static ArrayList<Parameter> loadParametersDataSet(Bundle savedInstanceState) {
        ArrayList<Parameter> parameterSet = new ArrayList<>();
        if (savedInstanceState != null) {
            Gson gson = new Gson();
            int i = 0;
            while (savedInstanceState.get("VEHICLE_PARAMETER_NAME" + i) != null) {
                String name = savedInstanceState.getString("VEHICLE_PARAMETER_NAME" + i);
                String value = savedInstanceState.getString("VEHICLE_PARAMETER_VALUE" + i);
                String ssd = savedInstanceState.getString("VEHICLE_PARAMETER_SSD" + i);
                // getInt gives 0 for a missing key, which byInt maps to PT_USER_SELECTED.
                ParameterType type = ParameterType.byInt(savedInstanceState.getInt("VEHICLE_PARAMETER_TYPE" + i));

                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // Option objects rather than generic maps.
                TypeToken<ArrayList<Parameter.Option>> token = new TypeToken<ArrayList<Parameter.Option>>() {};
                ArrayList<Parameter.Option> options = gson.fromJson(savedInstanceState.getString("VEHICLE_PARAMETER_OPTIONS" + i), token.getType());

                Parameter parameter = new Parameter(type);
                parameter.setName(name);
                parameter.setValue(value);
                parameter.setSSD(ssd);
                parameter.setOptions(options);

                parameterSet.add(parameter);
                i = i + 1;
            }
        }
        return parameterSet;
    }

    public static class Parameter {
        private ParameterType mType;
        private String mName;
        private String mValue;
        private String mSSD;
        private ArrayList<Option> mOptions;

        /**
         * Defaults the type to PT_UNDEFINED; the other constructor stores whatever type it is
         * given.
         */
        public Parameter() {
            this.mType = ParameterType.PT_UNDEFINED;
        }

        public Parameter(ParameterType type) {
            this.mType = type;
        }

        public ParameterType getType() {
            return mType;
        }

        public String getName() {
            return mName;
        }

        public String getValue() {
            return mValue;
        }
        public String getSSD() {
            return mSSD;
        }
        public ArrayList<Option> getOptions() {
            return mOptions;
        }


        public void setType(ParameterType mType) { this.mType = mType; }

        public void setName(String name) {
            this.mName = name;
        }

        public void setValue(String value) {
            this.mValue = value;
        }

        public void setSSD(String ssd) {
            this.mSSD = ssd;
        }

        public void setOptions(ArrayList<Option> options) {
            this.mOptions = options;
        }

        /**
         * Creates the option list on first add; rmOption returns false while there is none.
         */
        public void addOption(Option option) {
            if (this.mOptions == null)
                this.mOptions = new ArrayList<>();
            this.mOptions.add(option);
        }

        public boolean rmOption(Option option) {
            return this.mOptions == null ?
                    false : mOptions.remove(option);
        }

        /**
         * An option value paired with its SSD, usable in input filtering; an attached autocomplete
         * prediction takes over the value it reports.
         */
        public static class Option implements FilterableItem {
            private String mValue;
            private String mSSD;
            /**
             * When set, getValue returns its text and hasPredictions reports true.
             */
            private LAutocompletePrediction prediction;

            public Option() {
                super();
            }

            public Option(String value, String mSSD) {
                this.mSSD = mSSD;
                this.mValue = value;
            }

            public String getSSD() { return mSSD; }
            /**
             * Prefers the prediction's text over the stored value; toString always shows the
             * stored value.
             */
            public String getValue() { return prediction != null? prediction.getText() : mValue; }

            public void setSSD(String ssd) { this.mSSD = ssd; }
            public void setValue(String value) { this.mValue = value; }
            public void setPrediction(LAutocompletePrediction prediction) { this.prediction = prediction; }

            @Override
            public String toString() {
                return "Option (ssd: "+mSSD+", value = "+mValue+")";
            }

            /**
             * Copies only value and SSD into a new Option, so the copy has no prediction and its
             * getValue returns the stored value.
             */
            @Override
            public Option clone() throws CloneNotSupportedException {
                super.clone();
                return new Option(mValue, mSSD);
            }

            @Override
            public boolean hasPredictions() {
                return prediction != null;
            }
        }
    }
}
