package com.pelneto.sample.model;

/**
 * One grammar page of a unit, a row of the "GrammerLesson" table.
 */
public class GrammarLesson {
    public int id;
    public String title;
    public String content;
    /**
     * A String of the same kind as ClassUnit.unitID.
     */
    public String unitID;

    public GrammarLesson() {
    }
}
