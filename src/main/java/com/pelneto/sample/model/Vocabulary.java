/*
 * Vocabulary entry with a meaning, a your_mean alternative, spelling, two examples with their
 * meanings, group, category code, image and a data string, passed between components as a Parcel.
 * Its Parcel constructor and writeToParcel use one fixed order of fourteen values, and
 * MultipleChoice relies on the same pair through CREATOR to move whole lists. getCorrectMean
 * chooses which meaning to show, and returnCategory turns the numeric category into a short label.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Vocabulary implements Parcelable {
    public int group;
    public int id;
    /**
     * String fields start as empty strings rather than null, but the full constructor and the
     * Parcel path can still store null in them.
     */
    public String name = "";
    public String mean = "";
    public String your_mean = "";
    public String spell = "";
    public String example1 = "";
    public String mean_exmaple1 = "";
    public String example2 = "";
    public String mean_example2 = "";
    public boolean favourite;
    public String image = "";
    public int category;
    public String data = "";

    public Vocabulary(int id, String name, String mean, String your_mean, int group, boolean favourite) {
    }

    /**
     * Sets id, group and category to -1 instead of the default 0; returnCategory still gives -1
     * the fallback label.
     */
    public Vocabulary() {
        id = -1;
        name = "";
        mean = "";
        your_mean = "";
        spell = "";
        group = -1;
        example1 = "";
        mean_exmaple1 = "";
        example2 = "";
        mean_example2 = "";
        favourite = false;
        image = "";
        category = -1;
        data = "";

    }

    /**
     * data is not a parameter and keeps its initial empty string.
     */
    public Vocabulary(int id, String name, String mean, String your_mean, String spell, int group, String example1, String mean_exmaple1, String example2, String mean_example2, boolean favourite, String image, int category) {
        this.id = id;
        this.name = name;
        this.mean = mean;
        this.your_mean = your_mean;
        this.spell = spell;
        this.group = group;
        this.example1 = example1;
        this.mean_exmaple1 = mean_exmaple1;
        this.example2 = example2;
        this.mean_example2 = mean_example2;
        this.favourite = favourite;
        this.image = image;
        this.category = category;
    }


    /**
     * Order must match writeToParcel value for value: group sits sixth, favourite is a byte where
     * nonzero means true, and data is last.
     */
    protected Vocabulary(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mean = in.readString();
        your_mean = in.readString();
        spell = in.readString();
        group = in.readInt();
        example1 = in.readString();
        mean_exmaple1 = in.readString();
        example2 = in.readString();
        mean_example2 = in.readString();
        favourite = in.readByte() != 0;
        image = in.readString();
        category = in.readInt();
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mean);
        dest.writeString(your_mean);
        dest.writeString(spell);
        dest.writeInt(group);
        dest.writeString(example1);
        dest.writeString(mean_exmaple1);
        dest.writeString(example2);
        dest.writeString(mean_example2);
        dest.writeByte((byte) (favourite ? 1 : 0));
        dest.writeString(image);
        dest.writeInt(category);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * MultipleChoice passes this to createTypedArrayList to rebuild each list element.
     */
    public static final Creator<Vocabulary> CREATOR = new Creator<Vocabulary>() {
        @Override
        public Vocabulary createFromParcel(Parcel in) {
            return new Vocabulary(in);
        }

        @Override
        public Vocabulary[] newArray(int size) {
            return new Vocabulary[size];
        }
    };

    /**
     * Codes 0 through 7 each map to a short label; any other code, including -1 from the
     * no-argument constructor, falls back to the same label as 0.
     */
    public String returnCategory() {
        switch (category) {
            case 0:
                return "n";
            case 1:
                return "pro";
            case 2:
                return "adj";
            case 3:
                return "v";
            case 4:
                return "adv";
            case 5:
                return "pre";
            case 6:
                return "con";
            case 7:
                return "int";
            default:
                return "n";
        }
    }

    /**
     * Prefers your_mean when it holds text, and otherwise returns mean, which may itself be null
     * if set that way; for example, your_mean "" and mean "x" returns "x".
     */
    public String getCorrectMean() {
        if (your_mean == null || your_mean.isEmpty()) {
            return mean;
        } else {
            return your_mean;
        }
    }
}
