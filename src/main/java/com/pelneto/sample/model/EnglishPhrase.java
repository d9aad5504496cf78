/*
 * Parcelable phrase entry with the same thirteen fields as EnglishCrazy except that category is a
 * string. The Parcel constructor reads values in the exact order writeToParcel writes them. Any
 * new field must be added at the same position in both methods, or every later value would be read
 * into the wrong field.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnglishPhrase implements Parcelable {

    public int id;
    public String name;
    public String spell;
    public String category;
    public String mean;
    public String example;
    public String translate;
    public String image;
    public String note1;
    public String note2;
    public String type;
    public String your_mean;
    public boolean isExpand;

    /**
     * category is read with readString, matching the writeString in writeToParcel at the same
     * position.
     */
    public EnglishPhrase(Parcel in) {
        id = in.readInt();
        name = in.readString();
        spell = in.readString();
        category = in.readString();
        mean = in.readString();
        example = in.readString();
        translate = in.readString();
        image = in.readString();
        note1 = in.readString();
        note2 = in.readString();
        type = in.readString();
        your_mean = in.readString();
        isExpand = in.readByte() != 0;
    }

    public static final Creator<EnglishPhrase> CREATOR = new Creator<EnglishPhrase>() {
        @Override
        public EnglishPhrase createFromParcel(Parcel in) {
            return new EnglishPhrase(in);
        }

        @Override
        public EnglishPhrase[] newArray(int size) {
            return new EnglishPhrase[size];
        }
    };

    /**
     * Strings stay null, id 0 and isExpand false until assigned.
     */
    public EnglishPhrase() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(spell);
        dest.writeString(category);
        dest.writeString(mean);
        dest.writeString(example);
        dest.writeString(translate);
        dest.writeString(image);
        dest.writeString(note1);
        dest.writeString(note2);
        dest.writeString(type);
        dest.writeString(your_mean);
        // isExpand is written as 1 or 0 and is the last value in the parcel.
        dest.writeByte((byte) (isExpand ? 1 : 0));
    }
}
