/*
 * Keeps one VinRequest per Branch in a single shared instance, creating each request on first
 * lookup and dropping it when asked. saveTo writes every non-null request into its own nested
 * Bundle under a key built from the branch, and restoreFrom reads those bundles back for five
 * listed branches. A request therefore survives state saving only while both methods build keys
 * with getTag.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;

public class VinRequestManager {
    private static VinRequestManager instance = null;
    private final static String TAG = "VinRequestManager";

    private Map<Branch, VinRequest> requestMap = new HashMap<>();

    private VinRequestManager () {

    }

    /**
     * The instance is created on the first call and the same object is returned afterwards.
     */
    public static VinRequestManager getInstance() {
        if (instance == null) {
            instance = new VinRequestManager();
        }
        return instance;
    }

    /**
     * A missing entry is created and stored, so this never returns null and every caller asking
     * for the same branch shares and mutates one object until destroyVinRequestForBranch removes
     * it.
     */
    public VinRequest getVinRequestForBranch (Branch branch) {
        VinRequest vinRequest = requestMap.get(branch);
        if (vinRequest == null) {
            vinRequest = new VinRequest();
            requestMap.put(branch, vinRequest);
        }
        return vinRequest;
    }

    public void destroyVinRequestForBranch (Branch branch) {
        requestMap.remove(branch);
    }

    public void saveTo (Bundle state) {
        if (state != null) {
            for (Map.Entry<Branch, VinRequest> mapRequest : requestMap.entrySet()) {
                if (mapRequest.getValue() != null) {
                    Bundle bundle = new Bundle();
                    mapRequest.getValue().saveTo(bundle);
                    state.putBundle(getTag(mapRequest.getKey()), bundle);
                }
            }
        }
    }

    public void restoreFrom (Bundle state) {
        if (state != null) {
            // Only these five branches are looked up, so a bundle stored under any other branch
            // value is not read back.
            for (Branch branch : new Branch[]{Branch.SHOP, Branch.BASKET, Branch.CABINET, Branch.OTHER, Branch.DEFAULT}) {
                Bundle vinReqBundle = state.getBundle(getTag(branch));
                if (vinReqBundle != null) {
                    requestMap.put(branch, VinRequest.restoreFrom(vinReqBundle));
                }
            }
        }
    }

    /**
     * The key is the branch's string form followed by VIN_REQUEST; saveTo and restoreFrom both go
     * through here so their keys match.
     */
    private String getTag (Branch branch) {
        return String.valueOf(branch) + "VIN_REQUEST";
    }
}
