package com.pelneto.sample.model;

/**
 * One part of a textbook unit, a row of the "Unit" table. unitLesson is the id of the unit
 * (ClassUnit.unitID) the part belongs to, and page is the label shown in the part list.
 */
public class Unit {
    public String id;
    public String title;
    /**
     * A String shown as it is, never read as a number.
     */
    public String page;
    public String unitLesson;
    public String classID;
    public String titleTranslate;

    public Unit() {
    }
}
