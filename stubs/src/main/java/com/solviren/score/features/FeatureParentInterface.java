// Stand-in for the maker's shared library: an object that holds features.
package com.solviren.score.features;

import java.util.List;

public interface FeatureParentInterface {
    List<FeatureInterface> getFeatures();

    default String getParentInfo() {
        return "";
    }
}
