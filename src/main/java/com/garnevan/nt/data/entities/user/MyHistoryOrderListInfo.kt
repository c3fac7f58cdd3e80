/*
 * Holds one order from the user's order history, filled by Gson through the serialized names and
 * passed between Android components as a Parcelable. Every field is nullable. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. The nullable numbers id,
 * type and status travel as an int flag followed by the value only when present. statusText turns
 * the status code into display text, and isInExpireTime checks expireTime against the current
 * time.
 */
package com.garnevan.nt.data.entities.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * {
 * "id": 2, 订单id
 * "orderNo": 订单号
 * "poId": 产品id
 * "type": 类型
 * "poName": 产品名称
 * "amount": "金额",
 * "salePrice": "支付金额",
 * "opName":"课程备注",
 * "classNum":"上课编号",
 * "expireTime": "支付到期时间",
 * "createTime": "创建时间",
 *
 * "unameEn":"用户姓名拼音",
 * "uname":"用户姓名",
 * "wechat":"微信号",
 * "phoneNum":"手机号码",
 * "qqNum":"qq号码",
 * "status":1=待付款 2=已付款 3=已过期 4=已取消 5=已完成
 * }
 */
data class MyHistoryOrderListInfo(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("orderNo")
        val orderNo: String? = null,
        @SerializedName("poId")
        val poId: String? = null,
        @SerializedName("type")
        val type: Int? = null,
        @SerializedName("poName")
        val poName: String? = null,
        @SerializedName("amount")
        val amount: String? = null,
        @SerializedName("salePrice")
        val salePrice: String? = null,
        @SerializedName("opName")
        val opName: String? = null,
        @SerializedName("classNum")
        val classNum: String? = null,
        @SerializedName("expireTime")
        val expireTime: String? = null,
        @SerializedName("createTime")
        val createTime: String? = null,
        @SerializedName("unameEn")
        val unameEn: String? = null,
        @SerializedName("uname")
        val uname: String? = null,
        @SerializedName("wechat")
        val wechat: String? = null,
        @SerializedName("phoneNum")
        val phoneNum: String? = null,
        @SerializedName("qqNum")
        val qqNum: String? = null,
        @SerializedName("status")
        var status: Int? = null) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read onto the wrong value. For a flagged number,
     * a flag of 0 gives null and the value itself is not read.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    /**
     * 订单状态
     * status":1=待付款 2=已付款 3=已过期 4=已取消 5=已完成
     */
    val statusText: String
        get() = when (status) {
            // Any other code, including a null status, falls to the else branch and yields an
            // empty string.
            1 -> "待支付"
            2 -> "已支付"
            3 -> "已超时"
            4 -> "已取消"
            5 -> "已完成"
            else -> ""
        }

    /**
     * @return true: 已过期或无法解析到期时间，false：未过期
     */
    fun isInExpireTime(): Boolean {
        return try {
            // The text must match yyyy-MM-dd HH:mm:ss. A string in any other format throws and
            // ends in the catch below.
            val expTime = DateTime.parse(expireTime, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
            // Because the formatter sets no zone, the time is read in the device's default zone.
            // The result is true once that instant is earlier than now.
            expTime.isBeforeNow
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure counts as expired, so an unreadable time is treated the same as a
            // deadline that has passed.
            true
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes flag 1 and then the long, or flag 0 alone. The constructor reads the flag first
        // to decide whether a long follows.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(orderNo)
        parcel.writeString(poId)
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(poName)
        parcel.writeString(amount)
        parcel.writeString(salePrice)
        parcel.writeString(opName)
        parcel.writeString(classNum)
        parcel.writeString(expireTime)
        parcel.writeString(createTime)
        parcel.writeString(unameEn)
        parcel.writeString(uname)
        parcel.writeString(wechat)
        parcel.writeString(phoneNum)
        parcel.writeString(qqNum)
        if (status != null) {
            parcel.writeInt(1)
            // Because status is a var property, the null check gives no smart cast, so !! is
            // needed to pass it as a non-null Int.
            parcel.writeInt(status!!)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Android finds the static CREATOR field to rebuild instances from a Parcel. Naming the
     * companion CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<MyHistoryOrderListInfo> {
        override fun createFromParcel(parcel: Parcel): MyHistoryOrderListInfo {
            return MyHistoryOrderListInfo(parcel)
        }

        /**
         * Every slot starts as null, and the caller fills them.
         */
        override fun newArray(size: Int): Array<MyHistoryOrderListInfo?> {
            return arrayOfNulls(size)
        }
    }


}
