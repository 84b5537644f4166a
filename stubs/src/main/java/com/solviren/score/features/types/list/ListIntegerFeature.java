// Stand-in for the maker's shared library: a list of whole numbers.
package com.solviren.score.features.types.list;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.utils.numbers.NTools;
import java.util.ArrayList;

public class ListIntegerFeature extends ListFeature<Integer, ListIntegerFeature> {
    public ListIntegerFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) {
        super(parent, new ArrayList<>(), settings);
    }

    @Override
    protected Integer parseElement(String text) {
        return NTools.getInteger(text).orElseThrow(() -> new IllegalArgumentException("not a whole number: " + text));
    }
}
