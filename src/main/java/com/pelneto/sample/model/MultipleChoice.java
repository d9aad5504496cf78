/*
 * Wraps a list of Vocabulary items so the whole set can be passed as one Parcel; each element is
 * written and rebuilt through Vocabulary's own Parcelable methods.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MultipleChoice implements Parcelable {

    public List<Vocabulary> vocabularyList;

    public MultipleChoice(Parcel in) {
        // createTypedArrayList builds an ArrayList using Vocabulary.CREATOR for each element; a
        // list written as null comes back null.
        vocabularyList = in.createTypedArrayList(Vocabulary.CREATOR);
    }

    public static final Creator<MultipleChoice> CREATOR = new Creator<MultipleChoice>() {
        @Override
        public MultipleChoice createFromParcel(Parcel in) {
            return new MultipleChoice(in);
        }

        @Override
        public MultipleChoice[] newArray(int size) {
            return new MultipleChoice[size];
        }
    };

    /**
     * vocabularyList stays null until assigned.
     */
    public MultipleChoice() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(vocabularyList);
    }
}
