package com.pelneto.sample.model;

import java.util.List;

/**
 * Result of a translation request. text holds the translations, the first one being shown.
 */
public class LangResult {
    /**
     * Null until set, since the empty constructor leaves it unset.
     */
    public List<String> text;

    public LangResult() {
    }
}
