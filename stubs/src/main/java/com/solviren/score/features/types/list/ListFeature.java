// Stand-in for the maker's shared library: base of the list settings (a YAML list; as text, one element per line).
package com.solviren.score.features.types.list;

import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.types.SimpleFeature;
import java.util.ArrayList;
import java.util.List;

public abstract class ListFeature<E, F> extends SimpleFeature<List<E>, F> {
    protected ListFeature(FeatureParentInterface parent, List<E> defaultValue, FeatureSettingsSCore settings) {
        super(parent, defaultValue, settings);
    }

    protected abstract E parseElement(String text);

    protected Object yamlElement(E e) {
        return e;
    }

    @Override
    protected List<E> parse(String text) {
        List<E> list = new ArrayList<>();
        for (String line : text.split("\n")) if (!line.trim().isEmpty()) list.add(parseElement(line.trim()));
        return list;
    }

    @Override
    protected List<E> fromYaml(Object raw) {
        if (!(raw instanceof List)) return parse(String.valueOf(raw));
        List<E> list = new ArrayList<>();
        for (Object o : (List<?>) raw) list.add(parseElement(String.valueOf(o)));
        return list;
    }

    @Override
    protected Object toYaml(List<E> value) {
        List<Object> list = new ArrayList<>();
        for (E e : value) list.add(yamlElement(e));
        return list;
    }

    @Override
    protected List<E> copy(List<E> v) {
        return new ArrayList<>(v);
    }

    @Override
    public String getValueAsString() {
        StringBuilder sb = new StringBuilder();
        for (Object o : (List<?>) toYaml(value)) sb.append(sb.length() == 0 ? "" : "\n").append(o);
        return sb.toString();
    }

    public List<E> getCurrentValues() {
        return value;
    }
}
