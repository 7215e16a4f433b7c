/*
 * Holds one configuration entry: function type, section, priority and a data string. It can be
 * passed through Android parcels or Java serialization. Sorting orders entries by ascending
 * priority.
 */
package com.cmcm.cmgame.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ConfigInfo implements Comparable<ConfigInfo>, Parcelable, Serializable {
    private int funcType;

    private String section;
    private int priority;
    private String data;

    /**
     * Needed as an explicit no-argument constructor because the class also declares a Parcel
     * constructor.
     */
    public ConfigInfo() {};

    @Override
    public int compareTo(ConfigInfo another) {
        // Ascending by priority: priority 1 against 3 gives -2, so the entry with priority 1 sorts
        // first.
        int result = priority - another.priority;
        return result;
    }

    public String getData() {
        return data;
    }

    public void setFuncType(int func_type) {
        this.funcType = func_type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSection() {
        return section;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSection(String section) {
        this.section = section;
    }

    @Override
    public String toString() {
        return "ConfigInfo [func_type=" + funcType + ", section=" + section + ", priority=" + priority + ", data="+data+"]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them, so both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.funcType);
        dest.writeString(this.section);
        dest.writeInt(this.priority);
        dest.writeString(this.data);
    }

    public ConfigInfo(Parcel in) {
        this.funcType = in.readInt();
        this.section = in.readString();
        this.priority = in.readInt();
        this.data = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<ConfigInfo> CREATOR = new Parcelable.Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel source) {
            return new ConfigInfo(source);
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };

}
