package com.drabenix.wawaji.utils;

import java.util.List;

/**
 * Masks the words of the app's sensitive-word list (the first sheet of the asset
 * ShieldedThesaurus.xls, the list the nickname check uses) in other players' chat text: each
 * listed word is replaced by as many '*' as it has characters.
 */
public class TextFilter {
    private static List<String> words;

    public static synchronized String filter(String text) {
        if (text == null) {
            return null;
        }
        if (words == null) {
            // Loaded on the first call and kept for the process; synchronized keeps two threads
            // from loading it at once.
            words = MiscUtils.readExcelSheet("ShieldedThesaurus.xls", 0);
        }
        for (String word : words) {
            if (word != null && !word.isEmpty() && text.contains(word)) {
                StringBuilder mask = new StringBuilder();
                for (int i = 0; i < word.length(); i++) {
                    mask.append('*');
                }
                // Replaces every occurrence; words apply in list order, so once a word is masked,
                // a later listed word containing it no longer matches.
                text = text.replace(word, mask);
            }
        }
        return text;
    }
}
