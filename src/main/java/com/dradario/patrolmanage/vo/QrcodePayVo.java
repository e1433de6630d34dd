/*
 * Parcelable bundle of ten string fields: appId, nonceStr, packageValue, partnerId, prepayId,
 * sign, timeStamp, signType, tranId and codeUrl. All of them are written and read in one fixed
 * order.
 */
package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class QrcodePayVo implements Parcelable {

    public String appId;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    /**
     * Kept as a string like every field here, so Parcel stores it with writeString.
     */
    public String timeStamp;
    public String signType;
    public String tranId;

    public String codeUrl;

    /**
     * Every field is a string, so only the order links reading to writing; swapping two lines in
     * one method silently swaps those two values.
     */
    private QrcodePayVo(Parcel in) {
        appId = in.readString();
        nonceStr = in.readString();
        packageValue = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        sign = in.readString();
        timeStamp = in.readString();
        signType = in.readString();
        tranId = in.readString();
        codeUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(nonceStr);
        dest.writeString(packageValue);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(sign);
        dest.writeString(timeStamp);
        dest.writeString(signType);
        dest.writeString(tranId);
        dest.writeString(codeUrl);
    }

    /**
     * Parcel finds this creator through the public static field named CREATOR.
     */
    public static Parcelable.Creator<QrcodePayVo> CREATOR = new Parcelable.Creator<QrcodePayVo>() {
        @Override
        public QrcodePayVo createFromParcel(Parcel source) {//读取构造对象
            return new QrcodePayVo(source);
        }

        @Override
        public QrcodePayVo[] newArray(int size) {
            return new QrcodePayVo[size];
        }
    };
}
