/*
 * Id-and-name pair that Android can flatten into a Parcel and rebuild from one; writeToParcel and
 * the Parcel constructor share the same order, int then string.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryEnglishCrazy implements Parcelable {
    public int id;
    public String name;

    /**
     * Reads in exactly the order writeToParcel writes, so a mismatch would shift every later
     * value.
     */
    public CategoryEnglishCrazy(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<CategoryEnglishCrazy> CREATOR = new Creator<CategoryEnglishCrazy>() {
        @Override
        public CategoryEnglishCrazy createFromParcel(Parcel in) {
            return new CategoryEnglishCrazy(in);
        }

        @Override
        public CategoryEnglishCrazy[] newArray(int size) {
            return new CategoryEnglishCrazy[size];
        }
    };

    /**
     * Leaves id at 0 and name null until the caller assigns them.
     */
    public CategoryEnglishCrazy() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
