package com.giphy.sdk.ui;

import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for the Giphy UI SDK's GPHSettings: the dialog's settings (the stand-in dialog needs
// none; its catalogue folder is set by the giphy.catalogue system property).
public class GPHSettings implements Parcelable {
    public static final Creator<GPHSettings> CREATOR = new Creator<GPHSettings>() {
        public GPHSettings createFromParcel(Parcel source) {
            return new GPHSettings();
        }

        public GPHSettings[] newArray(int size) {
            return new GPHSettings[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {}
}
