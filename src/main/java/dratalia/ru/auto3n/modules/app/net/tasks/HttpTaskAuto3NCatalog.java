/*
 * Fetches a vehicle's unit-group tree from a catalog with a GET request and turns the JSON reply
 * into a DetailCatalogTree. getURI encodes the catalog code, vehicle id and SSD as path segments.
 * execute reads the root group, then tries createSubNodeT for each top-level group; that method
 * recurses through parseNodesT. When a group has no "groups" array, execute falls back to
 * createLeafT. Every child node is linked to the same tree instance, which getDetails returns and
 * clear replaces, and refresh tells the observer when parsing is done.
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
import dratalia.ru.auto3n.modules.app.models.data.collections.VinFrameAuto3NDetailInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskAuto3NCatalog extends HttpTaskUser
{
    private static final String LOG_TAG = "HttpTaskAuto3NCatalog";

    private final Types TASK_TYPE = Types.AUTO3N_CATALOG_TASK;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri   = "ui-server/v2/service/catalogs/unitGroups/";

    private String mCatalogCode;
    private String mVehicleId;
    private String mSSD;
    /**
     * Shared by every child node via setRoot. execute fills it in place, so results land here
     * until clear swaps in a new instance.
     */
    private DetailCatalogTree mTreeDataset = new DetailCatalogTree();

    public HttpTaskAuto3NCatalog(String catalogCode, String vehicleId, String cSSD)
    {
        super();
        mCatalogCode = catalogCode;
        mVehicleId = vehicleId;
        mSSD = cSSD;
    }

    public HttpTaskAuto3NCatalog(String catalogCode, String vehicleId, String cSSD, Observer observer)
    {
        super();
        mCatalogCode = catalogCode;
        mVehicleId = vehicleId;
        mSSD = cSSD;
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... jsonObjects)
    {
        final String WRAPPER = "VehicleUnitGroupsInfo";
        final String NODE_PATH = "root";
        final String NODE_LABEL = "VehicleUnitGroup";
        final String NODE_SUBNODES_LIST = "groups";

        final int NODE_DETAIL_LEVEL = 0;
        final boolean NODE_IS_LEAF = false;
        DetailCatalogNode result = null;

        try
        {
            JSONObject jsonObject = jsonObjects[0];

            // Expected shape: VehicleUnitGroupsInfo.root.VehicleUnitGroup, holding a "name" and a
            // "groups" array of wrapped VehicleUnitGroup entries.
            JSONObject rootJSONObject = jsonObject.getJSONObject(WRAPPER).getJSONObject(NODE_PATH).getJSONObject(NODE_LABEL);

            // The root wraps non-leaf info with the group's name. Unlike its children, it gets no
            // level, parent or tree link.
            result = new DetailCatalogNode(new VinFrameAuto3NDetailInfo(NODE_IS_LEAF, rootJSONObject.getString("name"), null));

            JSONArray groupsJSONArray = rootJSONObject.getJSONArray(NODE_SUBNODES_LIST);
            JSONObject groupJSONObject;
            DetailCatalogNode subNode;
            for (int i = 0; i < groupsJSONArray.length(); i++)
            {
                groupJSONObject = groupsJSONArray.getJSONObject(i).getJSONObject(NODE_LABEL);
                Log.i(LOG_TAG, groupJSONObject.toString());
                try
                {
                    // A missing "groups" array or "name" throws here and the group is retried as a
                    // leaf, which needs "name" and "groupId". If that also throws, the exception
                    // reaches the outer catch and stops the whole parse. Top-level groups pass
                    // level 0 and a null parent, so they end up at level 1 with no parent.
                    subNode = createSubNodeT(groupJSONObject, groupJSONObject.getJSONArray(NODE_SUBNODES_LIST), NODE_DETAIL_LEVEL, null);
                    subNode.setRoot(mTreeDataset);
                    result.addSubnode(subNode);
                }
                catch (JSONException e)
                {
                    subNode = createLeafT(groupJSONObject, NODE_DETAIL_LEVEL, null);
                    subNode.setRoot(mTreeDataset);
                    result.addSubnode(subNode);

                }
            }

            // The root and the catalog, vehicle and SSD ids are stored only after every top-level
            // group has parsed. Any earlier failure leaves them as they were.
            mTreeDataset.setRoot(result);
            mTreeDataset.setCatalogId(jsonObjects[0].getJSONObject(WRAPPER).getString("catalogId"));
            mTreeDataset.setVehicleId(jsonObjects[0].getJSONObject(WRAPPER).getString("vehicleId"));
            mTreeDataset.setSSD(jsonObjects[0].getJSONObject(WRAPPER).getString("ssd"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... jsonObjects)
    {
    }

    @Override
    public void refresh()
    {
        if (mObserver != null)
        {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode)
    {
        mResponseCode = responseCode;
    }

    /**
     * GET request, so no body is sent.
     */
    @Override
    public String getRequestData()
    {
        return null;
    }

    @Override
    public int getResponseCode()
    {
        return mResponseCode;
    }

    @Override
    public Types getType()
    {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType()
    {
        return mRequestType;
    }

    @Override
    public String getURI()
    {
        // Each value is appended as an encoded path segment after the base path, followed by the
        // query emptyForAnonym=false. A '/' inside the SSD is therefore escaped and cannot split
        // the path.
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.path(mUri);
        uriBuilder.appendPath(mCatalogCode).appendPath(mVehicleId).appendPath(mSSD).appendQueryParameter("emptyForAnonym", String.valueOf(false));

        return uriBuilder.toString();
    }

    /**
     * Parses one level of groups. An entry without a name or groupId is skipped; any other
     * JSONException drops the whole level and returns null, which the caller stores as the
     * parent's subnodes.
     */
    private ArrayList<DetailCatalogNode> parseNodesT(JSONArray jsonNodeArray, int level, DetailCatalogNode parent)
    {
        final String NODE_LABEL = "VehicleUnitGroup";
        final String NODE_SUBNODES_LIST = "groups";

        try
        {
            JSONArray groups = jsonNodeArray;

            ArrayList<DetailCatalogNode> nodes = new ArrayList<DetailCatalogNode>();
            DetailCatalogNode node;

            JSONObject groupJSONObject;

            for (int i = 0; i < groups.length(); i++)
            {
                groupJSONObject = groups.getJSONObject(i).getJSONObject(NODE_LABEL);
                try
                {
                    // createSubNodeT calls back into parseNodesT with the next level and with
                    // itself as parent, so tree depth follows the JSON nesting.
                    node = createSubNodeT(groupJSONObject, groupJSONObject.getJSONArray(NODE_SUBNODES_LIST), level, parent);
                    node.setRoot(mTreeDataset);
                    nodes.add(node);
                }
                catch (JSONException e)
                {
                    try
                    {
                        // Unlike at the top level, a group that fails as both subnode and leaf is
                        // only logged and skipped here, and its siblings are still parsed.
                        node = createLeafT(groupJSONObject, level, parent);
                        node.setRoot(mTreeDataset);
                        nodes.add(node);
                    }
                    catch (JSONException leafEx)
                    {
                        Log.w(LOG_TAG, "Skipping group without name or groupId", leafEx);
                    }
                }
            }

            return nodes;
        }
        catch (JSONException ex)
        {
            return null;
        }
    }

    /**
     * Needs "name"; synonyms are optional, and an absent key or a JSON null gives null. Children
     * are parsed before the node's parent, state and level are set. The node gets level+1 and its
     * direct children level+2; for example, a top-level group at 1 has children at 2.
     */
    private DetailCatalogNode createSubNodeT(JSONObject jsonNode, JSONArray jsonNodeArray, int level, DetailCatalogNode parent) throws JSONException
    {
        final boolean NODE_IS_LEAF = false;

        VinFrameAuto3NDetailInfo detailInfo = new VinFrameAuto3NDetailInfo();

        detailInfo.setLeaf(NODE_IS_LEAF);
        detailInfo.setTitle(jsonNode.getString("name"));
        detailInfo.setSynonyms((jsonNode.has("synonyms") && !jsonNode.isNull("synonyms") ? jsonNode.getString("synonyms") : null));

        DetailCatalogNode res = new DetailCatalogNode(detailInfo);
        res.setSubnodes(parseNodesT(jsonNodeArray, level + 1, res));
        res.setParent(parent);
        res.setState(DetailCatalogItem.States.DETAIL_CATALOG_SUB_NODE_ITEM);
        res.setLevel(level + 1);

        return res;
    }

    /**
     * Needs both "name" and "groupId", with optional synonyms as in createSubNodeT. No subnodes
     * are set, so the node ends the branch.
     */
    private DetailCatalogNode createLeafT(JSONObject jsonNode, int level, DetailCatalogNode parent) throws JSONException
    {
        final boolean NODE_IS_LEAF = true;

        VinFrameAuto3NDetailInfo detailInfo = new VinFrameAuto3NDetailInfo();

        detailInfo.setLeaf(NODE_IS_LEAF);
        detailInfo.setTitle(jsonNode.getString("name"));
        detailInfo.setGroupId(jsonNode.getString("groupId"));
        detailInfo.setSynonyms((jsonNode.has("synonyms") && !jsonNode.isNull("synonyms") ? jsonNode.getString("synonyms") : null));


        DetailCatalogNode res = new DetailCatalogNode(detailInfo);
        res.setParent(parent);
        res.setState(DetailCatalogItem.States.DETAIL_CATALOG_LEAF_ITEM);
        res.setLevel(level + 1);

        return res;
    }

    public DetailCatalogTree getDetails()
    {
        return mTreeDataset;
    }

    public void clear()
    {
        // The old tree's clear is called before a new empty tree is assigned. Later execute calls
        // then build into a fresh instance rather than the one getDetails returned earlier.
        if (mTreeDataset != null)
        {
            mTreeDataset.clear();
            mTreeDataset = new DetailCatalogTree();
        }
    }
}
