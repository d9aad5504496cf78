package com.pelneto.sample.model;

/**
 * One unit of a class, a row of the "ClassUnit" table. unitID is the key the unit's parts,
 * grammar pages and words refer to.
 */
public class ClassUnit {
    /**
     * Numeric row id, separate from the string unitID.
     */
    public int id;
    public String title;
    public String titleTranslate;
    public String unitID;
    public String classID;

    public ClassUnit() {
    }
}
