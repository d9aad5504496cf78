/*
 * Category record with display and progress values (name, description, learn and count numbers,
 * image) that Android can pass as a Parcel. The Parcel constructor and writeToParcel share one
 * field order, which starts with count rather than id. toString returns the name, so the object
 * shows as its name wherever text is taken from toString.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryVocabulary implements Parcelable {
    public int id;
    public String name;
    public int position;
    public String description;
    public boolean isLongClick;
    public int learn;
    public int count;
    public String image;

    public CategoryVocabulary() {

    }

    /**
     * isLongClick is not a parameter and stays false here.
     */
    public CategoryVocabulary(int id, String name, int position, String description, int learn, int count, String image) {

        this.id = id;
        this.name = name;
        this.position = position;
        this.description = description;
        this.learn = learn;
        this.count = count;
        this.image = image;
    }

    /**
     * Must mirror writeToParcel value for value: count comes first, and isLongClick travels as one
     * byte where any nonzero value reads as true.
     */
    protected CategoryVocabulary(Parcel in) {
        count = in.readInt();
        id = in.readInt();
        name = in.readString();
        position = in.readInt();
        description = in.readString();
        isLongClick = in.readByte() != 0;
        learn = in.readInt();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(position);
        dest.writeString(description);
        dest.writeByte((byte) (isLongClick ? 1 : 0));
        dest.writeInt(learn);
        dest.writeString(image);
    }

    public static final Creator<CategoryVocabulary> CREATOR = new Creator<CategoryVocabulary>() {
        @Override
        public CategoryVocabulary createFromParcel(Parcel in) {
            return new CategoryVocabulary(in);
        }

        @Override
        public CategoryVocabulary[] newArray(int size) {
            return new CategoryVocabulary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns null when name was never set.
        return name;
    }
}
