/*
 * Describes one upload job: a target path, an int type and a list of local file paths. It travels
 * between components as a Parcelable. getName derives the key that UploadService uses to skip a
 * job it already holds.
 */
package com.dradario.patrolmanage.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class UploadParam implements Parcelable {

    public String uploadPath;
    public int uploadType;
    public ArrayList<String> filePaths;

    public UploadParam() {
        this.filePaths = new ArrayList<String>();
    }

    private UploadParam(Parcel in) {
        this.filePaths = new ArrayList<String>();
        uploadPath = in.readString();
        uploadType = in.readInt();
        // Reads in the order writeToParcel writes: string, int, string list; filePaths must exist
        // before readStringList fills it.
        in.readStringList(filePaths);
    }

    /**
     * Accepts every parameter, so onStartCommand's validity check rejects only a null one.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * 获取当前任务对象存储名称
     *
     * @return 对象存储名称
     */
    public String getName() {
        // Appends the list's hashCode to the path, e.g. "img/" with a list hashing to 42 gives
        // "img/42"; equal lists give equal names, and a null path prints as "null".
        return uploadPath + Objects.hashCode(filePaths);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uploadPath);
        dest.writeInt(uploadType);
        dest.writeStringList(filePaths);
    }

    public static Parcelable.Creator<UploadParam> CREATOR = new Parcelable.Creator<UploadParam>() {
        @Override
        public UploadParam createFromParcel(Parcel source) {//读取构造对象
            return new UploadParam(source);
        }

        @Override
        public UploadParam[] newArray(int size) {
            return new UploadParam[size];
        }
    };
}
