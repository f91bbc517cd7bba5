/*
 * Holds a winner's name and area, and is parcelable so it can be passed between Android
 * components. Both strings are written name first, then area, and the Parcel constructor reads
 * them in that same order.
 */
package com.cyvatix.merchant.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RamadanWinnerParcelableModel implements Parcelable {


    private String name, area;

    public RamadanWinnerParcelableModel() {
    }

    public String getArea() {
        return area;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a new array of the given length with every slot null; CREATOR.newArray does the same
     * for the platform.
     */
    public RamadanWinnerParcelableModel[]newArray(int size){
        return new RamadanWinnerParcelableModel[size];
    }
    public void setArea(String area) {
        this.area = area;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.area);
    }

    /**
     * Must read the same number and order of strings that writeToParcel wrote, or name and area
     * come back swapped.
     */
    public RamadanWinnerParcelableModel(Parcel in) {
        this.name = in.readString();
        this.area = in.readString();
    }

    public static final Parcelable.Creator<RamadanWinnerParcelableModel>CREATOR = new Parcelable.Creator<RamadanWinnerParcelableModel>() {
        @Override
        public RamadanWinnerParcelableModel createFromParcel(Parcel source) {
            return new RamadanWinnerParcelableModel(source);
        }

        @Override
        public RamadanWinnerParcelableModel[] newArray(int size) {
            return new RamadanWinnerParcelableModel[size];
        }
    };
}
