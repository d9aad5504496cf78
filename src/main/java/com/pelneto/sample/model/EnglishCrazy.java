/*
 * Parcelable word entry holding spelling, a numeric category, meaning, example, translation,
 * image, two notes, type, a your_mean string and an isExpand flag. The Parcel constructor reads
 * the thirteen values in exactly the order writeToParcel writes them. Adding or moving a field
 * therefore means changing both methods together.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnglishCrazy implements Parcelable {
    public int id;
    public String name;
    public String spell;
    public int category;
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
     * category is read as an int here, while EnglishPhrase reads the same slot as a string, so
     * parcels of the two types cannot be read as each other.
     */
    public EnglishCrazy(Parcel in) {
        id = in.readInt();
        name = in.readString();
        spell = in.readString();
        category = in.readInt();
        mean = in.readString();
        example = in.readString();
        translate = in.readString();
        image = in.readString();
        note1 = in.readString();
        note2 = in.readString();
        type = in.readString();
        your_mean = in.readString();
        // The flag is stored as a single byte; any nonzero byte restores true.
        isExpand = in.readByte() != 0;
    }

    public static final Creator<EnglishCrazy> CREATOR = new Creator<EnglishCrazy>() {
        @Override
        public EnglishCrazy createFromParcel(Parcel in) {
            return new EnglishCrazy(in);
        }

        @Override
        public EnglishCrazy[] newArray(int size) {
            return new EnglishCrazy[size];
        }
    };

    /**
     * Fields keep Java defaults: 0 for numbers, null for strings, false for the flag.
     */
    public EnglishCrazy() {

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
        dest.writeInt(category);
        dest.writeString(mean);
        dest.writeString(example);
        dest.writeString(translate);
        dest.writeString(image);
        dest.writeString(note1);
        dest.writeString(note2);
        dest.writeString(type);
        dest.writeString(your_mean);
        dest.writeByte((byte) (isExpand ? 1 : 0));
    }
}
