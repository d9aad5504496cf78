package com.pelneto.sample.model;

/**
 * One lesson of a unit part, a row of the "UnitLesson" table. order comes from the sort column,
 * and isExpand is the open/closed state of its row in TopicRecyclerAdapter2.
 */
public class UnitLesson {
    public int id;
    /**
     * Filled from the sort column; rows are not sorted by id.
     */
    public int order;
    public String unitID;
    public String title;
    public String titleTranslate;
    public String sound;
    public String answer;
    public String image;
    public String transcript;
    public String translate;
    public String sound2;
    public String image2;
    public String transcript2;
    public String translate2;
    /**
     * View state only, not a column. It starts false, so every row opens closed.
     */
    public boolean isExpand;

    public UnitLesson() {
    }
}
