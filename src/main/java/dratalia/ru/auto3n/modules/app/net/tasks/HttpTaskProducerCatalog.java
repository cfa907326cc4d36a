/*
 * Builds a GET path from a catalog code, vehicle id and ssd, then turns the JSON answer into a
 * DetailCatalogTree of vehicle categories. execute reads the top-level categories under a new root
 * node. For each category it builds either a sub-node, through createSubNodeT, which recurses via
 * parseNodesT, or a leaf through createLeafT. Every node built gets the shared mTreeDataset as its
 * root, and the tree's own root and ids are set only after the whole list is parsed. Callers read
 * the result through getDetails, and clear swaps in a fresh tree.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogItem;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogTree;
import dratalia.ru.auto3n.modules.app.models.data.collections.VinFrameProducerDetailInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskProducerCatalog extends HttpTaskUser {

    /**
     * Base path that getURI extends with three segments; because it already ends in a slash,
     * appendPath adds no extra separator.
     */
    private final String mUri = "ui-server/v2/service/catalogs/categories/";
    private final HttpTaskUser.Types TASK_TYPE ;
    private final RequestType mRequestType = RequestType.GET;

    private String mCatalogCode;
    private String mVehicleId;
    private String mSSD;

    /**
     * Tree filled by execute; each node keeps a reference to it through setRoot, so replacing it
     * in clear detaches nodes built earlier.
     */
    private DetailCatalogTree mTreeDataset;

    public HttpTaskProducerCatalog(String aCatalogCode, String aVehicleId, String aSSD) {
        TASK_TYPE = Types.PRODUCER_CATALOG_TASK;
        mTreeDataset = new DetailCatalogTree();
        mCatalogCode = aCatalogCode;
        mVehicleId = aVehicleId;
        mSSD = aSSD;
    }

    public HttpTaskProducerCatalog(String aCatalogCode, String aVehicleId, String aSSD, Observer aObserver) {
        TASK_TYPE = Types.PRODUCER_CATALOG_TASK;
        mTreeDataset = new DetailCatalogTree();
        mCatalogCode = aCatalogCode;
        mVehicleId = aVehicleId;
        mSSD = aSSD;
        mObserver = aObserver;
    }

    @Override
    public void execute(JSONObject... aResponseParameters) {
        Log.d("dd","d");
        JSONObject response;
        try {
            // Only the first parameter is read; a missing key here or in "categories" jumps to the
            // outer catch, so the tree keeps its previous root and ids.
            response = aResponseParameters[0].getJSONObject("VehicleUnitCategoriesInfo");

            DetailCatalogNode rootNode = new DetailCatalogNode(new VinFrameProducerDetailInfo(
                    response.getString("catalogId"), response.getString("vehicleId")));

            JSONArray tmpNodes = response.getJSONArray("categories");
            for (int j = 0; j < tmpNodes.length(); j++) {
                JSONObject obj = tmpNodes.getJSONObject(j).getJSONObject("VehicleUnitCategory");

                // a category without "childrenCategories" is treated as a leaf
                try {
                    // Level 0 is passed, but createSubNodeT stores aLevel + 1, so top categories
                    // end up at level 1 and their children at level 2.
                    DetailCatalogNode child = createSubNodeT(obj, obj.getJSONArray("childrenCategories"), 0);
                    child.setRoot(mTreeDataset);
                    rootNode.addSubnode(child);
                } catch (JSONException e) {
                    // This catch also runs when createSubNodeT fails on another missing field such
                    // as "name"; the leaf is then built from the same object, and if that throws
                    // too, the exception reaches the outer catch and the loop stops.
                    DetailCatalogNode child = createLeafT(obj, 0);
                    child.setRoot(mTreeDataset);
                    rootNode.addSubnode(child);
                }

            }
            // Set after the loop, so the root is only attached once every top-level category
            // parsed without reaching the outer catch.
            mTreeDataset.setRoot(rootNode);
            mTreeDataset.setCatalogId(response.getString("catalogId"));
            mTreeDataset.setVehicleId(response.getString("vehicleId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public void executeErrorResponse(JSONObject... aResponseParameters) {

    }

    public void refresh() {
        if (mObserver != null) mObserver.update(this, null);
    }

    /**
     * Same sub-node-or-leaf choice as in execute, one level down; an empty array gives an empty
     * list, and any exception escaping the inner catch makes the whole level null.
     */
    private ArrayList<DetailCatalogNode> parseNodesT (JSONArray aNodes, int aLevel) {
        try {
            ArrayList<DetailCatalogNode> nodes = new ArrayList<DetailCatalogNode>();
            JSONObject obj;
            for(int j=0; j<aNodes.length(); j++){

                obj=aNodes.getJSONObject(j).getJSONObject("VehicleUnitCategory");

                try {
                    DetailCatalogNode child = createSubNodeT(obj, obj.getJSONArray("childrenCategories"), aLevel);
                    child.setRoot(mTreeDataset);
                    nodes.add(child);
                }
                catch (JSONException e) {
                    DetailCatalogNode child = createLeafT(obj, aLevel);
                    child.setRoot(mTreeDataset);
                    nodes.add(child);
                }
            }
            return nodes;
        } catch (JSONException e) {
            return  null;
        }
    }

    /**
     * Children are parsed depth-first before the node is built, so a node is returned only with
     * its full subtree. A category with "childrenCategories": [] still comes here and becomes a
     * non-leaf node with no children.
     */
    private DetailCatalogNode createSubNodeT (JSONObject obj, JSONArray aChildren, int aLevel) throws JSONException {

        VinFrameProducerDetailInfo info = new VinFrameProducerDetailInfo();
        info.setLeaf(false);
        info.setTitle(obj.getString("name"));
        info.setCategoryId(obj.getString("categoryId"));
        info.setCode(obj.getString("code"));
        info.setSSD(obj.getString("ssd"));
        // Children are parsed at aLevel + 1, and they store that value plus one; for aLevel 0 this
        // node gets level 1 and its children level 2.
        DetailCatalogNode child = new DetailCatalogNode(info, parseNodesT(aChildren, aLevel + 1));
        child.setState(DetailCatalogItem.States.DETAIL_CATALOG_SUB_NODE_ITEM);
        child.setLevel(aLevel + 1);
        return child;
    }

    /**
     * Reads the same four required strings as createSubNodeT; any missing one throws to the
     * caller.
     */
    private DetailCatalogNode createLeafT (JSONObject obj,  int aLevel) throws JSONException {

        VinFrameProducerDetailInfo info = new VinFrameProducerDetailInfo();
        info.setLeaf(true);
        info.setTitle(obj.getString("name"));
        info.setCategoryId(obj.getString("categoryId"));
        info.setCode(obj.getString("code"));
        info.setSSD(obj.getString("ssd"));

        DetailCatalogNode child = new DetailCatalogNode(info);
        child.setState(DetailCatalogItem.States.DETAIL_CATALOG_LEAF_ITEM);
        child.setLevel(aLevel + 1);
        return child;
    }

    @Override
    public void setResponseCode(int aResponseCode) {
        mResponseCode = aResponseCode;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public HttpTaskUser.Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        // Example: code "C", vehicle "V", ssd "S" give
        // "ui-server/v2/service/catalogs/categories/C/V/S?emptyForAnonym=false", with each segment
        // percent-encoded by appendPath.
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri)
                .appendPath(mCatalogCode)
                .appendPath(mVehicleId)
                .appendPath(mSSD)
                .appendQueryParameter("emptyForAnonym", String.valueOf(false));
        return builder.toString();
    }

    public DetailCatalogTree getDetails () {
        return mTreeDataset;
    }

    /**
     * The old tree is cleared in place before being replaced, so a tree already handed out by
     * getDetails is emptied as well; nothing happens when the field is null.
     */
    public void clear () {
        if (mTreeDataset != null) {
            mTreeDataset.clear();
            mTreeDataset = new DetailCatalogTree();
        }
    }
}
