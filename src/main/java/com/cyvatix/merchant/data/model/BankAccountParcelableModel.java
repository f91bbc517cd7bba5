/*
 * Carries a bank account's numeric id, account id string and name, and lets Android pass it
 * between components through a Parcel. writeToParcel writes id, account_id and name in that order,
 * and the Parcel constructor reads them back in the same order, so the two must change together.
 * CREATOR is what the platform uses to rebuild instances from a Parcel.
 */
package com.cyvatix.merchant.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankAccountParcelableModel implements Parcelable {

    int id ;
    String account_id , name;

    public BankAccountParcelableModel() {
    }

    public String getAccount_id() {
        return account_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setId(int id) {
        this.id = id;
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
        dest.writeInt(this.id);
        dest.writeString(this.account_id);
        dest.writeString(this.name);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; reordering either side would
     * shift values into the wrong fields.
     */
    protected BankAccountParcelableModel(Parcel in) {
        this.id = in.readInt();
        this.account_id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<BankAccountParcelableModel> CREATOR = new Parcelable.Creator<BankAccountParcelableModel>() {
        @Override
        public BankAccountParcelableModel createFromParcel(Parcel source) {
            return new BankAccountParcelableModel(source);
        }

        @Override
        public BankAccountParcelableModel[] newArray(int size) {
            return new BankAccountParcelableModel[size];
        }
    };
}
