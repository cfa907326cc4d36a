/*
 * Choose info list row describing a part node by name, code and its list of VehicleUnit
 * attributes, all set once through the constructor.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;

/**
 * Information about part node
 */

public class VFCINodeInfo implements VinFrameChooseInfoItem {
    /**
     * The empty list initializer is replaced by whatever the constructor receives, so the getter
     * returns null if null was passed.
     */
    private ArrayList<VehicleUnit.Attribute> nodeAttributes = new ArrayList<>();
    private String nodeName;
    private String nodeCode;

    public VFCINodeInfo(ArrayList<VehicleUnit.Attribute> attributes, String nodeName, String nodeCode) {
        this.nodeAttributes = attributes;
        this.nodeName = nodeName;
        this.nodeCode = nodeCode;
    }

    public ArrayList<VehicleUnit.Attribute> getNodeAttributes() {
        return nodeAttributes;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    @Override
    public ItemType getType() {
        return ItemType.NODE_INFO;
    }
}
