package com.pelneto.sample.model;

/**
 * A textbook class, a row of the "Class" table. The name shadows java.lang.Class wherever it is
 * imported, so DatabaseHelper and MainDrawerActivity use the fully qualified name.
 */
public class Class {
    /**
     * A String id, unlike the int ids of ClassUnit and UnitLesson.
     */
    public String id;
    public String name;
    public String note;

    public Class() {
    }
}
