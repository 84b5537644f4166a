// Stand-in for the maker's shared library: a list of text lines written with & colour codes (e.g. the lore).
package com.solviren.score.features.types.list;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.utils.strings.StringConverter;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ListColoredStringFeature extends ListFeature<String, ListColoredStringFeature> {
    public ListColoredStringFeature(FeatureParentInterface parent, List<String> defaultValue, FeatureSettingsSCore settings, boolean requirePremium, Optional<?> blacklist) {
        super(parent, defaultValue, settings);
    }

    @Override
    protected String parseElement(String text) {
        return text;
    }

    @Override
    protected List<String> parse(String text) {
        List<String> list = new ArrayList<>();
        if (!text.isEmpty()) for (String line : text.split("\n")) list.add(line);
        return list;
    }

    public List<String> getColoredValue() {
        List<String> list = new ArrayList<>();
        for (String s : value) list.add(StringConverter.coloredString(s));
        return list;
    }
}
