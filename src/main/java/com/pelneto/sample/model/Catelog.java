package com.pelneto.sample.model;

/**
 * Element type of an unused list in MainDrawerActivity. The "catelog" table itself is mapped by
 * CategoryVocabulary.
 */
public class Catelog {

    /**
     * No fields, so an instance carries no data.
     */
    public Catelog() {
    }
}
