/*
 * Host contract for evaluation-page logic. It provides context, the selected OEMItem, an
 * EvaluationPageFragment fragment type, a maximum timeout and a flag for searching all sources. It
 * accepts per-product requests to add an item to the server basket or remove it.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

import android.content.Context;

import dratalia.ru.auto3n.modules.app.controllers.pages.EvaluationPageFragment;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;

public interface EvaluationCallback {

    Context getContext();

    void sendProductToServerBasket(OEMItem product);

    void removeProductFromServerBasket(OEMItem product);

    EvaluationPageFragment.FragmentTypes getType();

    OEMItem getSelectedItem();

    int getMaxTimeout();

    boolean isSearchInAllSources();
}
