// Stand-in for the maker's shared library: number parsing.
package com.solviren.score.utils.numbers;

import java.util.Optional;

public class NTools {
    public static boolean isNumber(String s) {
        if (s == null) return false;
        try {
            return !Double.isNaN(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static Optional<Integer> getInteger(String s) {
        try {
            return Optional.of(Integer.parseInt(s.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return Optional.empty();
        }
    }
}
