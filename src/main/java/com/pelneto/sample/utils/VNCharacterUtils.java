package com.pelneto.sample.utils;

import java.text.Normalizer;

public class VNCharacterUtils {

    /**
     * Strips Vietnamese diacritics, e.g. "Tiếng Việt đẹp" gives "Tieng Viet dep".
     */
    public static String removeAccent(String s) {
        // NFD splits accented letters into a base letter plus combining marks. 'đ' does not split,
        // so it is replaced by hand.
        String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd')
                .replace('Đ', 'D');
    }
}
