// Stand-in for Yandex MapKit's ClusterListener (not served by any registry here): told of each
// cluster that clustering forms.
package com.yandex.mapkit.map;

public interface ClusterListener {
    void onClusterAdded(Cluster cluster);
}
