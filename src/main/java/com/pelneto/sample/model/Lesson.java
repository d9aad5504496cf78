/*
 * Lesson record with type, name, author, content, a favourite flag, a sound string and a show
 * flag, shown by its name wherever text comes from toString. Two field-setting constructors differ
 * only in whether show is set, and neither sets sound. Which fields travel between components is
 * fixed by the matched pair of writeToParcel and the Parcel constructor.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Lesson implements Parcelable {
    public int id;
    public String type;
    public String name;
    public String author;
    public String content;
    public boolean favourite;
    public String sound;
    public boolean show;

    /**
     * Sets every field except sound, which stays null.
     */
    public Lesson(int id, String type, String name, String author, String content, boolean favourite, boolean show) {

        this.id = id;
        this.type = type;
        this.name = name;
        this.author = author;
        this.content = content;
        this.favourite = favourite;
        this.show = show;

    }

    public Lesson() {

    }

    @Override
    public String toString() {
        // Returns null if name was never assigned.
        return name;
    }

    /**
     * Same as the seven-argument constructor, except that show is left false.
     */
    public Lesson(int id, String type, String name, String author, String content, boolean favourite) {

        this.id = id;
        this.type = type;
        this.name = name;
        this.author = author;
        this.content = content;
        this.favourite = favourite;

    }

    /**
     * Order here must match writeToParcel exactly; favourite is one byte where nonzero means true,
     * and sound is read last.
     */
    protected Lesson(Parcel in) {
        id = in.readInt();
        type = in.readString();
        name = in.readString();
        author = in.readString();
        content = in.readString();
        favourite = in.readByte() != 0;
        sound = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(content);
        dest.writeByte((byte) (favourite ? 1 : 0));
        dest.writeString(sound);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel in) {
            return new Lesson(in);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };
}
