/*
 * Builds the model/chassis search tabs. The first tab shows the catalog's search type and has no
 * tag. After it comes one tab for each catalog extension with one or two fields, tagged with an
 * ItemOVInputFields that holds those fields. Saved values are read from the Bundle's numbered "key
 * N"/"value N" pairs into a SparseArray and passed to every extension. setInputFieldState works on
 * the selected tab only. getInputFields gathers the tagged tabs in tab order.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_variants_model_chassis.ItemOVInputFields;

public class OtherVariantsModelChassisPageTabsViewHolder
{
    private TabLayout tabLayout;
    private Context mContext;
    public OtherVariantsModelChassisPageTabsViewHolder(
            View root, CarCatalog carCatalog, Bundle inputs, View.OnKeyListener onKeyListener, TabLayout.OnTabSelectedListener onTabSelectedListener, ItemOVInputFields.CatalogExtensionTextWatcherBuilder textWatcherBuilder)
    {
        tabLayout = (TabLayout) root.findViewById(R.id.id__other_variants_model_chassis_fragment__tabs);
        mContext = root.getContext();
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        // Stays null when inputs is null or has no "key 0" entry. setInputs then gets null.
        SparseArray<String> de = null;
        int index = 0;
        boolean isFirstKeyExist;
        if(inputs != null)
        {
            // Reads consecutive pairs from index 0 and stops at the first missing "key N". For
            // example, with key 0, key 1 and key 3 present, only pairs 0 and 1 are read. If two
            // "key N" entries hold the same int, the later value wins.
            while(true)
            {
                isFirstKeyExist = (inputs.get("key " + index) != null);
                if(isFirstKeyExist)
                {
                    if(de == null)
                    {
                        de = new SparseArray<>();
                    }
                    de.put(inputs.getInt("key " + index), inputs.getString("value " + index));
                    index++;
                }
                else
                {
                    break;
                }
            }
        }
        initTabs(carCatalog, de, onKeyListener, textWatcherBuilder);
    }

    private void initTabs(CarCatalog carCatalog, SparseArray<String> inputs, View.OnKeyListener onKeyListener, ItemOVInputFields.CatalogExtensionTextWatcherBuilder textWatcherBuilder)
    {
        // Clears any existing tabs so the strip holds only the ones built here.
        tabLayout.removeAllTabs();
        // This tab has no tag. setInputFieldState returns false while it is selected, and
        // getInputFields skips it.
        tabLayout.addTab(tabLayout.newTab().setText(carCatalog.getSearchType().toString()));
        if(carCatalog.getExtensions() != null && !carCatalog.getExtensions().isEmpty())
        {
            for(CarCatalog.CarCatalogExtension carCatalogExtension : carCatalog.getExtensions())
            {
                // Extensions with null, empty or three or more fields get no tab. For example, 2
                // fields give a tab and 3 give none.
                if(carCatalogExtension.getFields() != null &&
                        !carCatalogExtension.getFields().isEmpty() &&
                        carCatalogExtension.getFields().size() < 3)
                {
                    ItemOVInputFields ItemOVInputFields = new ItemOVInputFields(carCatalogExtension, onKeyListener, textWatcherBuilder);
                    ItemOVInputFields.setInputs(inputs);
                    // The first field's description becomes the title. If it contains "Chassis",
                    // the title is just "Chassis". Otherwise, if it contains "Model code", it
                    // becomes that. Any other description is shown in full. The checks are
                    // case-sensitive.
                    String title = ItemOVInputFields.getExtension().getFields().get(0).getDescription();
                    String ct ="Chassis";
                    if(!title.contains(ct))
                    {
                        ct = "Model code";
                        if(title.contains(ct))
                        {
                            title = ct;
                        }
                    }
                    else
                    {
                        title = ct;
                    }

                    tabLayout.addTab(tabLayout.newTab().setText(title).setTag(ItemOVInputFields));
                }
            }
        }
    }

    /**
     * Returns true only when an error hint was set or an existing one was cleared. It returns
     * false when no tab is selected, the selected tab is untagged, the key is unknown, or there is
     * no hint to clear. A null field leaves the current input text unchanged.
     */
    public boolean setInputFieldState(String key, boolean wrongPattern, String field)
    {
        if(tabLayout == null)
        {
            return false;
        }

        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if(tab == null)
        {
            return false;
        }

        if(!(tab.getTag() instanceof ItemOVInputFields))
        {
            return false;
        }

        ItemOVInputFields currentExtension = (ItemOVInputFields) tab.getTag();
        if(currentExtension.getInputManagerByKey(key) == null)
        {
            return false;
        }

        if(field != null)
        {
            currentExtension.setInput(key, field);
        }

        if(wrongPattern)
        {
            // The error text is filled in with the field's own hint. It is set again even when the
            // same error is already showing, and true is still returned.
            currentExtension.setErrorHint(mContext.getString(R.string.string__error_hints__wrong_pattern, currentExtension.getHint(key)));
            return true;
        }
        else
        {
            if(currentExtension.getErrorHint() != null)
            {
                currentExtension.setErrorHint(null);
                return true;
            }
        }

        return false;
    }

    /**
     * The list follows tab order and leaves out the untagged first tab. It is empty when no
     * extension qualified.
     */
    public ArrayList<ItemOVInputFields> getInputFields()
    {
        ArrayList<ItemOVInputFields> result = new ArrayList<>();
        if(tabLayout != null)
        {
            for(int index = 0; index < tabLayout.getTabCount(); index++)
            {
                TabLayout.Tab tab = tabLayout.getTabAt(index);
                if(tab != null)
                {
                    if(tab.getTag() instanceof ItemOVInputFields)
                    {
                        ItemOVInputFields f = (ItemOVInputFields) tab.getTag();
                        result.add(f);
                    }
                }
            }
        }

        return result;
    }
}
