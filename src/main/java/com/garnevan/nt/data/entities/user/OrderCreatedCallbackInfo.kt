/*
 * Holds the server's reply after an order is created, filled by Gson, and passes it between
 * Android components as a Parcelable. The JSON key costAmount is mapped to salePrice.
 * writeToParcel writes each nullable number as a 1/0 presence int followed by its value, and
 * createFromParcel reads the same sequence back. Both methods must change together.
 */
package com.garnevan.nt.data.entities.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// 订单创建回调信息
data class OrderCreatedCallbackInfo(
    // 订单号
    @SerializedName("orderNo")
    val orderNo: String? = null,

    // 购买包ID
    @SerializedName("packId")
    val packId: Long? = null,

    // 包名称
    @SerializedName("name")
    val name: String? = null,

    // 包类型
    @SerializedName("type")
    val type: Int? = null,

    // 金额
    @SerializedName("amount")
    val amount: String? = null,

    // 销售价格
    @SerializedName("costAmount")
    val salePrice: String? = null,

    // 有效期
    @SerializedName("effectiveDay")
    val effectiveDay: Int? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.orderNo)
        // packId is a Long, so it is written with writeLong after the flag. The reader must use
        // readLong at that point, or every later field is misread.
        if (this.packId != null) {
            dest.writeInt(1)
            dest.writeLong(this.packId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.name)
        // Same flag pattern as packId, but for an Int.
        if (this.type != null) {
            dest.writeInt(1)
            dest.writeInt(this.type)
        } else {
            dest.writeInt(0)
        }
        // amount and salePrice stay strings with no parsing, and a null string round-trips through
        // writeString and readString.
        dest.writeString(this.amount)
        dest.writeString(this.salePrice)
        if (this.effectiveDay != null) {
            dest.writeInt(1)
            dest.writeInt(this.effectiveDay)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Example: with packId null and type 2, the parcel holds orderNo, 0, name, 1, 2, then amount
     * and the rest, and this reader consumes them in that order.
     */
    companion object CREATOR : Parcelable.Creator<OrderCreatedCallbackInfo> {

        override fun createFromParcel(parcel: Parcel): OrderCreatedCallbackInfo {
            return OrderCreatedCallbackInfo(
                orderNo = parcel.readString(),
                packId = if (parcel.readInt() != 0) parcel.readLong() else null,
                name = parcel.readString(),
                type = if (parcel.readInt() != 0) parcel.readInt() else null,
                amount = parcel.readString(),
                salePrice = parcel.readString(),
                effectiveDay = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        /**
         * Gives a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<OrderCreatedCallbackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
