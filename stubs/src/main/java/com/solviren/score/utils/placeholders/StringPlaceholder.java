// Stand-in for the maker's shared library: placeholder replacement (no placeholder plug-in here: only & colours).
package com.solviren.score.utils.placeholders;

import com.solviren.score.utils.strings.StringConverter;
import java.util.ArrayList;
import java.util.List;

public class StringPlaceholder {
    public List<String> replacePlaceholders(List<String> lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.add(StringConverter.coloredString(line));
        return out;
    }
}
