/*
 * Represents one selectable spinner entry with a display name, an id and a type id, and can be
 * parceled to move between Android components. writeToParcel writes id, name and typeId, and the
 * protected Parcel constructor reads the same three values in that order. CREATOR rebuilds
 * instances from a Parcel for the platform.
 */
package com.cyvatix.merchant.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model for spinners which shows a name with its ID and type_id
 */
public class SpinnerModel implements Parcelable {

    String name ;
    /**
     * Both ints stay zero until they are set when the empty constructor is used.
     */
    int id , typeId ;


    public SpinnerModel() {
    }


    public SpinnerModel(String name, int id, int typeId) {
        this.name = name;
        this.id = id;
        this.typeId = typeId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.typeId);
    }

    /**
     * Reads an int, a string and an int; changing the write order without changing this would
     * break every parceled instance.
     */
    protected SpinnerModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.typeId = in.readInt();
    }

    public static final Parcelable.Creator<SpinnerModel> CREATOR = new Parcelable.Creator<SpinnerModel>() {
        @Override
        public SpinnerModel createFromParcel(Parcel source) {
            return new SpinnerModel(source);
        }

        @Override
        public SpinnerModel[] newArray(int size) {
            return new SpinnerModel[size];
        }
    };
}
