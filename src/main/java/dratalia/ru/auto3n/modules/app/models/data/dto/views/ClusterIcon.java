/*
 * Value object for a map cluster marker: a price, a cluster size and a checked flag, with equality
 * and hashing over all three.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views;

import java.util.Objects;

public class ClusterIcon {
    private int price;
    private int clusterSize;
    private boolean isChecked;

    public ClusterIcon(int price, int clusterSize, boolean isChecked) {
        this.price = price;
        this.clusterSize = clusterSize;
        this.isChecked = isChecked;
    }

    /**
     * Leaves isChecked at false, so ClusterIcon(500, 3) equals ClusterIcon(500, 3, false) and has
     * the same hash.
     */
    public ClusterIcon(int price, int clusterSize) {
        this.price = price;
        this.clusterSize = clusterSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClusterIcon)) return false;
        ClusterIcon that = (ClusterIcon) o;
        // All three fields take part in equality, matching hashCode, so a checked and an unchecked
        // icon with the same price and size are different keys.
        return price == that.price &&
                clusterSize == that.clusterSize &&
                isChecked == that.isChecked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(price, clusterSize,isChecked);
    }
}
