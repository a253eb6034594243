/*
 * Order summary that crosses process or component boundaries as a Parcelable. writeToParcel and
 * the Parcel constructor must stay in the same order and types: int, four strings, int.
 */
package com.ellerix.mirrorto.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmOrderBean implements Parcelable {
    public int status;

    public String order_no;

    public String currency_code;

    public String sku_name;

    public String order_price;

    public int is_subscribe;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means adding it
     * at the same position in both methods.
     */
    public ConfirmOrderBean(Parcel in) {
        status = in.readInt();
        order_no = in.readString();
        currency_code = in.readString();
        sku_name = in.readString();
        order_price = in.readString();
        is_subscribe = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(order_no);
        dest.writeString(currency_code);
        dest.writeString(sku_name);
        dest.writeString(order_price);
        dest.writeInt(is_subscribe);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ConfirmOrderBean> CREATOR = new Creator<ConfirmOrderBean>() {
        @Override
        public ConfirmOrderBean createFromParcel(Parcel in) {
            return new ConfirmOrderBean(in);
        }

        @Override
        public ConfirmOrderBean[] newArray(int size) {
            return new ConfirmOrderBean[size];
        }
    };
}
