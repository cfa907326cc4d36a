/*
 * Turns a catalog extension that declares one or two named input fields into a row used both in
 * the other-variants list and on the VIN/frame search page. The constructor builds one
 * ExtensionFieldInputManager per field, keyed by field name, pairing a TextWatcher from the
 * supplied builder with that field's current text. The row kind follows from the field count,
 * hints come from the field descriptions, and text arrives through setInput or setInputs.
 * Listeners, an error hint and an optional search callback are held for the view to use.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.other_variants_model_chassis;

import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VinFrameSearchAutoItem;

public class ItemOVInputFields implements ItemOtherVariants, VinFrameSearchAutoItem
{

    /**
     * Per-field state: the watcher is fixed at creation and only the input text changes.
     */
    public class ExtensionFieldInputManager
    {
        private final TextWatcher textWatcher;
        private String input;

        ExtensionFieldInputManager(TextWatcher textWatcher)
        {
            this.textWatcher = textWatcher;
        }

        public String getInput()
        {
            return input;
        }

        public void setInput(String input)
        {
            this.input = input;
        }

        public TextWatcher getTextWatcher()
        {
            return textWatcher;
        }
    }

    /**
     * Called once per field during initManagersMap with that field's name, and returns the
     * TextWatcher for that field.
     */
    public interface CatalogExtensionTextWatcherBuilder
    {
        TextWatcher createCatalogExtensionTextWatcher(String fieldName);
    }

    /**
     * Receives the whole row, so an implementation can read every field's input through
     * getInputManagerByKey.
     */
    public interface CustomSearchManager
    {
        void search(ItemOVInputFields item);
    }

    private final CarCatalog.CarCatalogExtension extension;
    private HashMap<String, ExtensionFieldInputManager> managersMap;
    private View.OnKeyListener onKeyListener;
    private View.OnClickListener onHelpButtonClickListener;
    private String errorHint;
    private CustomSearchManager customSearchManager;

    public ItemOVInputFields(CarCatalog.CarCatalogExtension extension, View.OnKeyListener onKeyListener,
                             CatalogExtensionTextWatcherBuilder onTextWatcherBuilder)
    {
        this.managersMap = new HashMap<>();
        this.extension = extension;
        this.onKeyListener = onKeyListener;
        initManagersMap(onTextWatcherBuilder);
    }

    @Override
    public ItemType getType()
    {
        // One field gives a single input row and two give a double row. Zero fields, three or
        // more, or no field list give UNDEFINED.
        if (extension.getFields() != null)
        {
            int count = extension.getFields().size();
            if (count == 1)
            {
                return ItemType.INPUT_FIELD;
            }
            else if (count == 2)
            {
                return ItemType.INPUT_FIELD_DOUBLE;
            }
        }
        return ItemType.UNDEFINED;
    }

    /**
     * Nothing is added when the extension or builder is null, which leaves the map empty. Fields
     * with the same name share one entry, the later replacing the earlier. Calling this again
     * creates new watchers and replaces the entries by name.
     */
    public void initManagersMap(CatalogExtensionTextWatcherBuilder onTextWatcherBuilder)
    {
        if (extension != null && onTextWatcherBuilder != null)
        {
            for (CarCatalog.CarCatalogExtension.ExtensionField field : extension.getFields())
            {
                String fieldName = field.getName();
                ExtensionFieldInputManager manager = new ExtensionFieldInputManager(onTextWatcherBuilder
                        .createCatalogExtensionTextWatcher(fieldName));
                managersMap.put(fieldName, manager);
            }
        }
    }

    public ExtensionFieldInputManager getInputManagerByKey(String fieldName)
    {
        return managersMap.get(fieldName);
    }

    /**
     * Inputs are keyed by the hashCode of each field name, so for a field named vin the value at
     * key "vin".hashCode() is used. A field with no entry gets an empty string, clearing any
     * earlier text. A null array leaves every input unchanged.
     */
    public void setInputs(SparseArray<String> inputs)
    {
        if (inputs != null)
        {
            for (Map.Entry<String, ExtensionFieldInputManager> entry : managersMap.entrySet())
            {
                entry.getValue().setInput(inputs.get(entry.getKey().hashCode(), ""));
            }
        }
    }

    /**
     * An unknown field name makes the lookup return null. The resulting NullPointerException is
     * logged and the call changes nothing.
     */
    public void setInput(String fieldName, String input)
    {
        try {
            getInputManagerByKey(fieldName).setInput(input);
        }
        catch (NullPointerException ex)
        {
            Log.e(getClass().getSimpleName(), "setInput(" + fieldName + ", " + input + ") " + ex.getLocalizedMessage());
        }
    }

    /**
     * Returns the description of the first field whose name equals key, or null when none matches
     * or there is no extension.
     */
    public String getHint(String key)
    {
        if (extension != null)
        {
            for (int i = 0; i < extension.getFields().size(); i++)
            {
                CarCatalog.CarCatalogExtension.ExtensionField field = extension.getFields().get(i);
                if (field.getName().equals(key))
                {
                    return extension.getFields().get(i).getDescription();
                }
            }
        }
        return null;
    }

    public String getOperationName()
    {
        return extension != null ? extension.getOperationName() : null;
    }

    public View.OnClickListener getOnHelpButtonClickListener() {
        return onHelpButtonClickListener;
    }

    public void setOnHelpButtonClickListener(View.OnClickListener onHelpButtonClickListener) {
        this.onHelpButtonClickListener = onHelpButtonClickListener;
    }

    public View.OnKeyListener getOnKeyListener() {
        return onKeyListener;
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    public CarCatalog.CarCatalogExtension getExtension() {
        return extension;
    }

    public CustomSearchManager getCustomSearchManager() {
        return customSearchManager;
    }

    public void setCustomSearchManager(CustomSearchManager customSearchManager) {
        this.customSearchManager = customSearchManager;
    }

    @Override
    public VinFrameSearchAutoItemType getVinFrameSearchAutoItemType()
    {
        // Uses the same count rule as getType, but any count other than one or two gives null
        // rather than an UNDEFINED value.
        if (extension.getFields() != null)
        {
            int count = extension.getFields().size();
            if (count == 1)
            {
                return VinFrameSearchAutoItemType.CUSTOM_SEARCH_FIELD;
            }
            else if (count == 2)
            {
                return VinFrameSearchAutoItemType.CUSTOM_SEARCH_FIELD_DOUBLE;
            }
        }
        return null;
    }
}
