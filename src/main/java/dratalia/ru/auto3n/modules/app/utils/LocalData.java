package dratalia.ru.auto3n.modules.app.utils;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BasketTask;

/**
 * Holds local data - up-to-date data for GLOBAL usage across the module
 */
public class LocalData
{
    //Constants
    /**
     * Key of items to remove data, saved and restored from bundle
     */
    private static final String ITEMS_TO_REMOVE = "ITEMS_TO_REMOVE";
    /**
     * List of notes created by user
     */
    private static ArrayList<VehicleNoteWrapper> pendingNotes;
    /**
     * Basket task related to removing the basket_pages and order item
     */
    private static volatile BasketTask basketTaskRemove;

    public static ArrayList<VehicleNoteWrapper> getPendingNotes()
    {
        // clearLocalData sets this to null, so the next call returns a new empty list; references
        // taken before clearing still point to the old list.
        if (pendingNotes == null)
        {
            pendingNotes = new ArrayList<>();
        }
        return pendingNotes;
    }

    /**
     * Algorithm to obtain the max id of notes which are not synced with online data
     */
    public static int getPendingNotesMaxId()
    {
        // Returns 0 when there are no notes; otherwise the largest id, which can be negative, e.g.
        // ids -3 and -1 give -1.
        if (pendingNotes == null || pendingNotes.isEmpty()) return 0;
        int result = Integer.MIN_VALUE;
        for (VehicleNoteWrapper notes : pendingNotes)
        {
            if (notes.getId() > result)
            {
                result = notes.getId();
            }
        }
        return result;
    }

    /**
     * Returns list of notes of given types.
     *
     * @param action One or more types of action to get notes of
     * @return A list of notes filtered by type
     */
    public static ArrayList<VehicleNoteWrapper> getPendingNotesOfType(Action...action)
    {
        ArrayList<VehicleNoteWrapper> result = new ArrayList<>();
        // A null or empty type list returns an empty result.
        if (pendingNotes == null || pendingNotes.isEmpty() || (action == null)) return result;
        outer:
        for (VehicleNoteWrapper notes : pendingNotes)
        {
            for (int i = 0; i < action.length; i++)
            {
                if (notes.getAction() == action[i])
                {
                    result.add(notes);
                    // Jumping to the next note adds each note once, even if a type is repeated in
                    // the arguments.
                    continue outer;
                }
            }
        }
        return result;
    }

    public static void removeById(int id)
    {
        if (pendingNotes == null || pendingNotes.isEmpty()) return;
        // Scans from the end and removes only the last match, so earlier notes with the same id
        // stay.
        for (int i = pendingNotes.size() - 1; i >= 0; i--)
        {
            if (pendingNotes.get(i).getId() == id)
            {
                pendingNotes.remove(i);
                break;
            }
        }
    }

    public static VehicleNoteWrapper getById(int id)
    {
        if (pendingNotes == null || pendingNotes.isEmpty()) return null;
        // With duplicate ids, the most recently added note is returned.
        for (int i = pendingNotes.size() - 1; i >= 0; i--)
        {
            if (pendingNotes.get(i).getId() == id)
            {
                return pendingNotes.get(i);
            }
        }
        return null;
    }

    public static BasketTask getBasketTaskRemove()
    {
        if (basketTaskRemove == null)
        {
            basketTaskRemove = new BasketTask(BasketTask.Types.REMOVE);
        }
        return basketTaskRemove;
    }

    /**
     * Lets callers check for the task without creating one as a side effect.
     */
    public static boolean isBasketTaskRemoveNull()
    {
        return (basketTaskRemove == null);
    }

    /**
     * Clear all local data
     */
    public static void clearLocalData()
    {
        // The existing task object is emptied, not replaced, so references held elsewhere stay
        // valid.
        if (basketTaskRemove != null)
        {
            basketTaskRemove.clearAllTasks();
        }
        pendingNotes = null;
        StateUtil.setUnifiedSearchQueryId(0L);
    }

    /**
     * Call to save local data
     *
     * @param outData Bundle to store key-value data
     * @param gson    Converter to serialize data
     */
    public static void onSaveInstanceState(Bundle outData, Gson gson)
    {
        // getBasketTaskRemove creates the task if needed, so it is never null here.
        basketTaskRemove = getBasketTaskRemove();
        if (basketTaskRemove != null)
        {
            // Nothing is saved unless the focused user has a token.
            if (UsersManager.getInstance().getFocusedUser().getUserToken() != null)
            {
                String basketToRemoveName = ITEMS_TO_REMOVE;
                BasketItemProduct[] itemsToRemove = basketTaskRemove.getPendingItemsArray();
                // An empty list writes no key, so a restore finds nothing under ITEMS_TO_REMOVE.
                if (itemsToRemove.length > 0)
                {
                    outData.putString(basketToRemoveName, gson.toJson(itemsToRemove));
                }
            }
        }
    }
}
