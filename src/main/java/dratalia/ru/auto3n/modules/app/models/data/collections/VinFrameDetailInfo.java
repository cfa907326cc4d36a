/*
 * Declares the title, group id and leaf-flag accessors that detail-info nodes share, plus a public
 * clone.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

public interface VinFrameDetailInfo {

    String getTitle();

    String getGroupId();

    boolean isLeaf();

    void setLeaf(boolean leaf);

    void setTitle(String title);

    void setGroupId(String groupId);

    /**
     * Object.clone is protected, so declaring it here forces every implementation to expose a
     * public clone.
     */
    Object clone();
}
