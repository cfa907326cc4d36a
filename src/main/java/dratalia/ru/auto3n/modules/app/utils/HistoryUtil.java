package dratalia.ru.auto3n.modules.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.USHistoryItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type History util.
 */
public class HistoryUtil {

    /**
     * The type Vin request history.
     */
    private static class VinRequestsHistoryUtils {
        private static final String HISTORY_FILENAME = "vin_requests_history";

        /**
         * Clear.
         *
         * @param context the context
         */
        private static void clear(final Context context) {
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new OutputStreamWriter(
                        context.openFileOutput(HISTORY_FILENAME, Context.MODE_PRIVATE)));
                // "[]" keeps the file parseable as an empty JSON array for the readers.
                writer.write("[]");
                writer.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Replace by.
         *
         * @param context the context
         * @param items   the items
         */
        private static void replaceBy(final Context context, ArrayList<VinRequest> items) {
            if (context != null) {
                // The file is reset to "[]" first, so the read below starts from an empty array
                // and the result holds only the given items. The whole file is rewritten after
                // each item, so the last write contains all of them. With an empty list, the file
                // is left as "[]".
                clear(context);
                BufferedWriter writer = null;
                JSONArray jrqItems = readVinRequestsJSON(context);
                for (VinRequest request : items) {
                    JSONObject jrqItem = createVinRequestJSON(request);
                    if (jrqItem != null) {
                        jrqItems.put(jrqItem);
                    }
                    try {
                        writer = new BufferedWriter(new OutputStreamWriter(
                                context.openFileOutput(HISTORY_FILENAME, Context.MODE_PRIVATE)));
                        writer.write(jrqItems.toString());
                        writer.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Read vin requests json json array.
         *
         * @param context the context
         * @return the json array
         */
        private static JSONArray readVinRequestsJSON(final Context context) {
            if (context != null) {
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(
                            context.openFileInput(HISTORY_FILENAME)));
                    StringBuilder jsonString = new StringBuilder();
                    String line;
                    // readLine drops line breaks. This is harmless here, because JSON needs none
                    // outside strings and strings cannot hold raw line breaks.
                    while ((line = reader.readLine()) != null) {
                        jsonString.append(line);
                    }
                    reader.close();
                    if (jsonString.length() > 0) {
                        return new JSONArray(jsonString.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Returns a fresh empty array on every failure path, so callers can append without a
            // null check.
            return new JSONArray();
        }

        private static boolean removeVinRequestHistory(Context context, VinRequest vinRequest) {
            ArrayList<VinRequest> items = readFromHistory(context);
            if (items == null) {
                return false;
            }
            for (int i = 0; i < items.size(); i++) {
                // Entries are matched only by date equality, and only the first match is removed
                // before the rewritten list is saved. This relies on each stored entry having a
                // distinct date.
                if (items.get(i).getDate().equals(vinRequest.getDate())) {
                    items.remove(i);
                    replaceBy(context, items);
                    return true;
                }
            }
            return false;
        }

        /**
         * Create vin request vin request.
         *
         * @param jrqItem the jrq item
         * @return the vin request
         */
        private static VinRequest createVinRequest(final JSONObject jrqItem) {
            final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS",
                    new Locale("ru"));
            VinRequest vinRequest = new VinRequest();
            try {
                // If the "VinRequest" key is missing, the outer catch returns a VinRequest with no
                // fields set.
                JSONObject jrq = jrqItem.getJSONObject("VinRequest");
                try {
                    // A present but unparseable date is only logged and leaves the date unset. The
                    // other fields are still read, because this has its own try block.
                    if (jrq.has("date") && !jrq.isNull("date")) {
                        Date date = sdf.parse(jrq.getString("date"));
                        vinRequest.setDate(date);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (jrq.has("vin") && !jrq.isNull("vin")) {
                    // A CarInfo is created only to carry the VIN, so the modification stays null
                    // when no VIN was stored.
                    vinRequest.setModification(new CarInfo());
                    vinRequest.getModification().setVinFrame(jrq.getString("vin"));
                }
                if (jrq.has("description") && !jrq.isNull("description")) {
                    vinRequest.setDetails(jrq.getString("description"));
                }
                if (jrq.has("images") && !jrq.isNull("images")) {
                    JSONArray jImages = jrq.getJSONArray("images");
                    for (int i = 0; i < jImages.length(); i++) {
                        vinRequest.addImage(jImages.getString(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return vinRequest;
        }

        /**
         * Read from history array list.
         *
         * @param context the context
         * @return the array list
         */
        private static ArrayList<VinRequest> readFromHistory(final Context context) {
            ArrayList<VinRequest> vinRequests = new ArrayList<>();
            JSONArray jrqItems = readVinRequestsJSON(context);
            // An element that is not a JSON object is skipped, and the other entries are kept.
            for (int i = 0; i < jrqItems.length(); i++) {
                try {
                    VinRequest vinRequest = createVinRequest(jrqItems.getJSONObject(i));
                    if (vinRequest != null) {
                        vinRequests.add(vinRequest);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return vinRequests;
        }

        /**
         * Write to history.
         *
         * @param context    the context
         * @param vinRequest the vin request
         */
        private static void writeToHistory(final Context context, final VinRequest vinRequest) {
            if (context != null) {
                BufferedWriter writer = null;
                JSONArray jrqItems = readVinRequestsJSON(context);
                JSONObject jrqItem = createVinRequestJSON(vinRequest);
                if (jrqItem != null) {
                    jrqItems.put(jrqItem);
                }
                try {
                    writer = new BufferedWriter(new OutputStreamWriter(
                            context.openFileOutput(HISTORY_FILENAME, Context.MODE_PRIVATE)));
                    writer.write(jrqItems.toString());
                    writer.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Create vin request json json object.
         *
         * @param vinRequest the vin request
         * @return the json object
         */
        private static JSONObject createVinRequestJSON(VinRequest vinRequest) {
            JSONObject jItem = new JSONObject();
            try {
                jItem.put("VinRequest", new JSONObject());

                JSONObject jVinRequest = jItem.getJSONObject("VinRequest");

                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS",
                        new Locale("ru"));
                // The stored date is the date held by the passed request, or the time this JSON is
                // built when it has none. The same pattern and locale must be used here and in
                // createVinRequest, or stored dates stop parsing back.
                jVinRequest.put("date", sdf.format(vinRequest.getDate() != null
                        ? vinRequest.getDate() : new Date()));
                // Optional fields are left out of the JSON when null. createVinRequest checks for
                // each key with has() and isNull() when reading back.
                if (vinRequest.getModification() != null &&
                        vinRequest.getModification().getVinFrame() != null) {
                    jVinRequest.put("vin", vinRequest.getModification().getVinFrame());
                }
                if (vinRequest.getDetails() != null) {
                    jVinRequest.put("description", vinRequest.getDetails());
                }
                if (vinRequest.getImages() != null) {
                    JSONArray jImages = new JSONArray();
                    for (String image : vinRequest.getImages()) {
                        jImages.put(image);
                    }
                    jVinRequest.put("images", jImages);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jItem;
        }
    }

    /**
     * Read vin requests history array list.
     *
     * @param context the context
     * @return the array list
     */
    public static ArrayList<VinRequest> readVinRequestHistory(final Context context) {
        return VinRequestsHistoryUtils.readFromHistory(context);
    }

    /**
     * Write vin request to history.
     *
     * @param context    the context
     * @param vinRequest the vin request
     */
    public static void writeVinRequestToHistory(final Context context, final VinRequest vinRequest) {
        VinRequestsHistoryUtils.writeToHistory(context, vinRequest);
    }

    /**
     * Remove vin request history.
     *
     * @param context    the context
     * @param vinRequest the vin request
     */
    public static void removeVinRequestHistory(final Context context, final VinRequest vinRequest) {
        // The removal result is dropped, so callers cannot tell whether any entry matched.
        VinRequestsHistoryUtils.removeVinRequestHistory(context, vinRequest);
    }

    /**
     * The type Shipping method history util.
     */
    private static class ShippingMethodHistoryUtils {
        /**
         * Each history has its own file in app-private storage. Writes use MODE_PRIVATE, which
         * replaces the file instead of appending.
         */
        private static final String HISTORY_FILENAME = "shipping_history_d1.auto3n";

        /**
         * Read history file array list.
         *
         * @param context the context
         * @return the array list
         */
        private static ArrayList<ItemSMInfo> readHistoryFile(final Activity context) {
            ArrayList<ItemSMInfo> values = new ArrayList<>();
            if (context == null) {
                return values;
            }
            try {
                FileInputStream fis = context.openFileInput(HISTORY_FILENAME);
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                fis.close();
                isr.close();
                bufferedReader.close();
                String json = sb.toString();
                Type listType = new TypeToken<ArrayList<ItemSMInfo>>() {
                }.getType();
                // Gson returns null for empty input such as an empty file. The null check below
                // turns that into an empty list.
                values = new Gson().fromJson(json, listType);
            } catch (IOException | NumberFormatException | NullPointerException | JsonSyntaxException ex) {
                Log.e(ShippingMethodHistoryUtils.class.getSimpleName(), "readHistoryFile, message: " + ex.getMessage());
            }
            if (values == null) {
                values = new ArrayList<>();
            }
            return values;
        }

        /**
         * Write history file.
         *
         * @param values  the values
         * @param context the context
         */
        private static void writeHistoryFile(ArrayList<ItemSMInfo> values, final Activity context) {
            if (context == null) {
                return;
            }
            try {
                Gson gson = new Gson();
                String json = gson.toJson(values);
                FileOutputStream fos = context.openFileOutput(HISTORY_FILENAME, Context.MODE_PRIVATE);
                // The bytes are written in the platform default charset. The reader uses the same
                // default, so the two must change together.
                fos.write(json.getBytes());
                fos.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                Log.e(ShippingMethodHistoryUtils.class.getSimpleName(), "exception in writeHistoryFile method: " + ex.getMessage());
            }
        }

        /**
         * Clear history.
         *
         * @param context the context
         */
        private static void clearHistory(final Context context) {
            if (context == null) {
                return;
            }
            // Deletes the file instead of writing an empty list. The reader then gets
            // FileNotFoundException and returns an empty list.
            context.deleteFile(HISTORY_FILENAME);
            // Also empties the in-memory copy, so it does not keep showing entries after the file
            // is gone.
            if (StateUtil.shippingMethodsHistory != null) {
                StateUtil.shippingMethodsHistory.clear();
            }
        }
    }

    /**
     * Read shipping method history array list.
     *
     * @param context the context
     * @return the array list
     */
    public static ArrayList<ItemSMInfo> readShippingMethodHistory(final Activity context) {
        return ShippingMethodHistoryUtils.readHistoryFile(context);
    }

    /**
     * Write shipping method history.
     *
     * @param values  the values
     * @param context the context
     */
    public static void writeShippingMethodHistory(ArrayList<ItemSMInfo> values, final Activity context) {
        ShippingMethodHistoryUtils.writeHistoryFile(values, context);
    }

    /**
     * Clear shipping method history.
     *
     * @param context the context
     */
    public static void clearShippingMethodHistory(final Context context) {
        ShippingMethodHistoryUtils.clearHistory(context);
    }

    /**
     * The type Vin frame history utils.
     */
    private static class VinFrameHistoryUtils {
        private static final String HISTORY_FILENAME = "vin_frame_history";
        /**
         * Static, so it is shared by all callers for the life of the process and is not saved to
         * disk.
         */
        private static boolean wasChanged = false;

        /**
         * Read history file array list.
         *
         * @param context the context
         * @return the array list
         */
        private static ArrayList<CarInfo> readHistoryFile(final Context context) {
            if (context == null) {
                return new ArrayList<>();
            }
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(context.openFileInput(HISTORY_FILENAME)));
                StringBuilder jsonString = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    jsonString.append(line);
                }
                reader.close();
                if (jsonString.length() > 0) {
                    JSONArray arr = new JSONArray(jsonString.toString());
                    ArrayList<CarInfo> history = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject item = arr.getJSONObject(i);
                        CarInfo info = ParserUtil.parseCarInfoJSON(item);
                        if (info != null) {
                            history.add(info);
                        }
                    }
                    // The changed flag is reset only after a successful read of a non-empty file.
                    // A missing, empty or unparseable file leaves it as it was.
                    wasChanged = false;
                    return history;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A file that no longer parses as a JSON array is deleted, so the next read and
                // write start from an empty history instead of failing again.
                context.deleteFile(HISTORY_FILENAME);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        /**
         * Write history file json object.
         *
         * @param context the context
         * @param item    the item
         * @return the json object
         */
        private static JSONObject writeHistoryFile(final Context context, final CarsContainer item) {
            JSONArray items = readItems(context);
            JSONObject newItem = createItem(item);
            // Any earlier entry with the same code is dropped first, so re-adding a car moves it
            // to the end of the history.
            removeDuplicates(items, newItem);
            items.put(newItem);
            if (items.length() > 50) {
                for (int i = 0; i < items.length() - 50; i++) {
                    items.remove(i);
                }
            }
            try {
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(context.openFileOutput(HISTORY_FILENAME, Context.MODE_PRIVATE)));
                writer.write(items.toString());
                writer.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                Log.e("writeHistoryFile", ex.getLocalizedMessage());
            }
            // Set after every write, even when the write failed. It stays true until the next
            // successful non-empty read.
            wasChanged = true;
            return newItem;
        }

        /**
         * Remove duplicates.
         *
         * @param items   the items
         * @param newItem the new item
         */
        private static void removeDuplicates(JSONArray items, JSONObject newItem) {
            if (newItem == null || items == null) {
                return;
            }
            try {
                // Iterates from the end so removals do not skip elements. Codes are compared
                // without regard to case, so "abc" and "ABC" count as the same entry.
                for (int i = items.length() - 1; i >= 0; i--) {
                    JSONObject item = items.getJSONObject(i);
                    String itemCode = item.getString("code");
                    String newItemCode = newItem.getString("code");
                    if (newItemCode.toUpperCase().equals(itemCode.toUpperCase())) {
                        items.remove(i);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("isRewrote", e.getLocalizedMessage());
            }
        }

        /**
         * Clear vin frame chassis model history.
         *
         * @param context the context
         */
        private static void clearVinFrameChassisModelHistory(final Context context) {
            if (context == null) {
                return;
            }
            try {
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(context.openFileOutput(HISTORY_FILENAME, Context.MODE_PRIVATE)));
                // An empty file is used as the cleared state. Every reader here treats zero length
                // as an empty array, so no "[]" is needed.
                writer.write("");
                writer.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            wasChanged = true;
        }

        /**
         * Get short history array list.
         *
         * @param context the context
         * @return the array list
         */
        private static ArrayList<CarInfo> getShortHistory(final Context context) {
            // The full history is read from disk on each call. The flag set by readHistoryFile
            // applies here too.
            return getShortHistory(HistoryUtil.readVinFrameHistory(context));
        }

        /**
         * Get short history array list.
         *
         * @param fullHistory the full history
         * @return the array list
         */
        private static ArrayList<CarInfo> getShortHistory(final ArrayList<CarInfo> fullHistory) {
            if (fullHistory != null) {
                ArrayList<CarInfo> history = new ArrayList<>(fullHistory);
                final int size = 5;
                // The newest entries sit at the end, so the last five are taken. For example, with
                // 8 entries, subList(3, 8) returns the entries at indices 3 to 7.
                if (history.size() >= size) {
                    return new ArrayList<>(
                            history.subList(history.size() - size, history.size()));
                } else {
                    return new ArrayList<>(history);
                }
            } else {
                // A null full history gives null rather than an empty list, unlike
                // readHistoryFile, which never returns null.
                return null;
            }
        }

        /**
         * Read items json array.
         *
         * @param context the context
         * @return the json array
         */
        private static JSONArray readItems(final Context context) {
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(context.openFileInput(HISTORY_FILENAME)));
                StringBuilder jsonString = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    jsonString.append(line);
                }
                reader.close();
                // A zero-length file, as written by clearVinFrameChassisModelHistory, reads as an
                // empty array.
                if (jsonString.length() > 0) {
                    return new JSONArray(jsonString.toString());
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
            return new JSONArray();
        }

        /**
         * Create item json object.
         *
         * @param item the item
         * @return the json object
         */
        private static JSONObject createItem(CarsContainer item) {
            if (item == null) {
                return null;
            }
            JSONObject newItem = new JSONObject();
            try {
                newItem.put("brand", item.getCar().getCarBrand().getBrandName());
                // The code is stored uppercased. This keeps the comparison in removeDuplicates
                // consistent with what is already on disk.
                newItem.put("code", item.getVinFrameCode().toUpperCase());
                if (item.getCarModifications() != null) {
                    // Only the first modification is stored. The full name joins the brand and
                    // that modification's name with one space, for example "A" and "B" give "A B".
                    CarInfo modification = (CarInfo) item.getCarModifications().get(0);
                    String fullName = item.getCar().getCarBrand().getBrandName() + " "
                            + modification.getModificationName();
                    newItem.put("fullname", fullName);
                    newItem.put("modification", getModificationsJSON(modification));
                } else {
                    // Without modifications, the full name is just the brand and no "modification"
                    // object is stored.
                    newItem.put("fullname", item.getCar().getCarBrand().getBrandName());
                }
                if (item.getCar().getCustomSearchParams() != null) {
                    newItem.put("extensions", getExtensionsJSONArray(item.getCar().getCustomSearchParams()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return newItem;
        }

        /**
         * Gets modifications json.
         *
         * @param modification the modification
         * @return the modifications json
         * @throws JSONException the json exception
         */
        private static JSONObject getModificationsJSON(final CarInfo modification) throws JSONException {
            if (modification == null) {
                return null;
            }
            JSONObject modificationJSON = new JSONObject();
            // The SSD is stored under the key "oldSSD". Readers of this JSON must use that name.
            modificationJSON.put("code", modification.getCarCatalog());
            modificationJSON.put("id", modification.getCarModificationId());
            modificationJSON.put("name", modification.getModificationName());
            modificationJSON.put("oldSSD", modification.getSSD());
            if (modification.getAttributes() != null) {
                modificationJSON.put("attributes", getAttributesJSONArray(modification.getAttributes()));
            }
            return modificationJSON;
        }

        /**
         * Gets extensions json array.
         *
         * @param extensions the extensions
         * @return the extensions json array
         * @throws JSONException the json exception
         */
        private static JSONArray getExtensionsJSONArray(final HashMap<String, String> extensions) throws JSONException {
            // Null maps to null, and JSONObject.put with a null value removes the key instead of
            // storing it.
            if (extensions == null) {
                return null;
            }
            JSONArray extensionsArray = new JSONArray();
            // The order of the entries follows the HashMap's iteration order, which is not
            // guaranteed to be stable.
            for (Map.Entry<String, String> entry : extensions.entrySet()) {
                JSONObject extensionItem = new JSONObject();
                extensionItem.put("name", entry.getKey());
                extensionItem.put("value", entry.getValue());
                extensionsArray.put(extensionItem);
            }
            return extensionsArray;
        }

        /**
         * Gets attributes json array.
         *
         * @param attributes the attributes
         * @return the attributes json array
         * @throws JSONException the json exception
         */
        private static JSONArray getAttributesJSONArray(final List<Attribute> attributes) throws JSONException {
            if (attributes == null) {
                return null;
            }
            JSONArray attributesArray = new JSONArray();
            for (Attribute attr : attributes) {
                JSONObject attrItem = new JSONObject();
                attrItem.put("key", attr.getKey());
                attrItem.put("value", attr.getValue());
                attrItem.put("name", attr.getName());
                attributesArray.put(attrItem);
            }
            return attributesArray;
        }
    }

    /**
     * Write vin frame history json object.
     *
     * @param context the context
     * @param item    the item
     * @return the json object
     */
    public static JSONObject writeVinFrameHistory(final Context context, CarsContainer item) {
        return VinFrameHistoryUtils.writeHistoryFile(context, item);
    }

    /**
     * Read vin frame history array list.
     *
     * @param context the context
     * @return the array list
     */
    public static ArrayList<CarInfo> readVinFrameHistory(final Context context) {
        return VinFrameHistoryUtils.readHistoryFile(context);
    }

    /**
     * Gets short vin frame history.
     *
     * @param context the context
     * @return the short vin frame history
     */
    public static ArrayList<CarInfo> getShortVinFrameHistory(final Context context) {
        return VinFrameHistoryUtils.getShortHistory(context);
    }

    /**
     * Gets short vin frame history.
     *
     * @param fullHistory the full history
     * @return the short vin frame history
     */
    public static ArrayList<CarInfo> getShortVinFrameHistory(final ArrayList<CarInfo> fullHistory) {
        return VinFrameHistoryUtils.getShortHistory(fullHistory);
    }

    /**
     * Has vin frame history changed boolean.
     *
     * @return the boolean
     */
    public static boolean hasVinFrameHistoryChanged() {
        // True after a write or clear, and false again after the next successful non-empty read.
        // It starts as false.
        return VinFrameHistoryUtils.wasChanged;
    }

    /**
     * Clear vin frame history.
     *
     * @param context the context
     */
    public static void clearVinFrameHistory(final Context context) {
        VinFrameHistoryUtils.clearVinFrameChassisModelHistory(context);
    }

    /**
     * The type Us history utils.
     */
    private static class USHistoryUtils {
        private static final String HISTORY_FILENAME = "unified_search_history";

        /**
         * Read items json array.
         *
         * @param context the context
         * @return the json array
         */
        private static JSONArray readItemsJSON(final Context context) {
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(context.openFileInput(HISTORY_FILENAME)));
                StringBuilder jsonString = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    jsonString.append(line);
                }
                reader.close();
                // A zero-length file and a missing file both give an empty array.
                if (jsonString.length() > 0) {
                    return new JSONArray(jsonString.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new JSONArray();
        }

        /**
         * Create item json json object.
         *
         * @param value       the value
         * @param type        the type
         * @param description the description
         * @param count       the count
         * @param title       the title
         * @return the json object
         */
        private static JSONObject createItemJSON(String value, String type, String description, Integer count, String title) {
            JSONObject item = new JSONObject();
            try {
                // Value and type are stored together or both as empty strings, so a stored item
                // never has only one of them.
                if (value != null && type != null) {
                    item.put("value", value);
                    item.put("type", type);
                } else {
                    item.put("value", "");
                    item.put("type", "");
                }
                if (description != null) {
                    // The description is stored under the key "brand", which readHistoryFilesJSON
                    // reads back into description and which removeDuplicatedItems compares for
                    // non-VIN entries.
                    item.put("brand", description);
                } else {
                    item.put("brand", "");
                }
                if (title != null) {
                    item.put("title", title);
                } else {
                    item.put("title", "");
                }
                // Zero and negative counts are both stored as 0.
                item.put("count", (count > 0) ? count : 0);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return item;
        }

        /**
         * Remove duplicated items boolean.
         *
         * @param items   the items
         * @param newItem the new item
         * @return the boolean
         */
        private static boolean removeDuplicatedItems(JSONArray items, JSONObject newItem) {
            boolean isRewrote = false;
            if (!(items.length() > 0)) {
                return isRewrote;
            }
            try {
                // Walks backwards so removing index i does not shift entries that are still to be
                // checked. Matching ignores case on every compared field.
                for (int i = items.length() - 1; i >= 0; i--) {
                    JSONObject item = items.getJSONObject(i);
                    // VIN entries ignore the brand when matching duplicates
                    switch (item.getString("type")) {
                        case "VIN":
                            isRewrote = item.getString("value").toLowerCase().equals(newItem.getString("value").toLowerCase()) && item.getString("type").toLowerCase().equals(newItem.getString("type").toLowerCase());
                            break;
                        default:
                            isRewrote = item.getString("value").toLowerCase().equals(newItem.getString("value").toLowerCase()) && item.getString("type").toLowerCase().equals(newItem.getString("type").toLowerCase()) && item.getString("brand").toLowerCase().equals(newItem.getString("brand").toLowerCase());
                            break;
                    }
                    if (isRewrote) {
                        items.remove(i);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return isRewrote;
        }

        /**
         * Write history file json.
         *
         * @param context     the context
         * @param value       the value
         * @param type        the type
         * @param description the description
         * @param count       the count
         * @param title       the title
         */
        private static void writeHistoryFileJSON(final Context context, String value,
                                                 String type, String description, Integer count, String title) {
            // A null or empty value or type writes nothing, so stored entries always carry both
            // fields.
            if (value == null || value.equals("") || type == null || type.equals("")) {
                return;
            }
            JSONArray items = readItemsJSON(context);
            JSONObject newItem = createItemJSON(value, type, description, count, title);
            // Earlier entries equal to the new one are removed before it is appended. A repeated
            // search therefore moves to the end instead of appearing twice.
            removeDuplicatedItems(items, newItem);
            items.put(newItem);
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(
                        new OutputStreamWriter(context.openFileOutput(HISTORY_FILENAME, Context.MODE_PRIVATE)));
                writer.write(items.toString());
                writer.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Read history files json array list.
         *
         * @param context the context
         * @return the array list
         */
        private static ArrayList<USHistoryItem> readHistoryFilesJSON(final Context context) {
            ArrayList<USHistoryItem> items = new ArrayList<>();
            JSONArray historyItems = readItemsJSON(context);
            for (int i = 0; i < historyItems.length(); i++) {
                try {
                    JSONObject historyItem = historyItems.getJSONObject(i);
                    USHistoryItem usHistoryItem = new USHistoryItem();
                    usHistoryItem.value = historyItem.getString("value");
                    usHistoryItem.type = historyItem.getString("type");
                    // Each field is required. An entry missing any of them is skipped by the catch
                    // below, and the rest are still read.
                    usHistoryItem.description = historyItem.getString("brand");
                    usHistoryItem.title = historyItem.getString("title");
                    usHistoryItem.count = historyItem.getInt("count");
                    items.add(usHistoryItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Items are appended at the end on write, so reversing returns the newest entry first.
            Collections.reverse(items);
            return items;
        }
    }

    /**
     * Read us history array list.
     *
     * @param context the context
     * @return the array list
     */
    public static ArrayList<USHistoryItem> readUSHistory(final Context context) {
        return USHistoryUtils.readHistoryFilesJSON(context);
    }

    /**
     * Write us history.
     *
     * @param context     the context
     * @param value       the value
     * @param type        the type
     * @param description the description
     * @param count       the count
     * @param title       the title
     */
    public static void writeUSHistory(final Context context, String value,
                                      String type, String description, Integer count, String title) {
        USHistoryUtils.writeHistoryFileJSON(context, value, type, description, count, title);
    }
}
