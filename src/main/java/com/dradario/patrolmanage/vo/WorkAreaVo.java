package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工作区域
 */

public class WorkAreaVo implements Parcelable {

	public int workspaceId;
	public String workspaceName;
	public String managerName;
	public String phone;
	/** The patrol staff of the area (not sent by the server; WorkAreaFragment's own rows). */
	public String patrolName;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Written in this order: id, name, manager, phone, patrol name. The Parcel constructor must read in the
		// same order, or values land in the wrong fields.
		parcel.writeInt(workspaceId);
		parcel.writeString(workspaceName);
		parcel.writeString(managerName);
		parcel.writeString(phone);
		parcel.writeString(patrolName);
	}

	public WorkAreaVo() {
	}

	private WorkAreaVo(Parcel parcel) {
		workspaceId = parcel.readInt();
		workspaceName = parcel.readString();
		managerName = parcel.readString();
		phone = parcel.readString();
		patrolName = parcel.readString();
	}

	/**
	 * Required by Parcelable so that Intents and Bundles can recreate this type.
	 */
	public static Creator<WorkAreaVo> CREATOR = new Creator<WorkAreaVo>() {
		@Override
		public WorkAreaVo createFromParcel(Parcel parcel) {
			return new WorkAreaVo(parcel);
		}

		@Override
		public WorkAreaVo[] newArray(int size) {
			return new WorkAreaVo[size];
		}
	};

}
