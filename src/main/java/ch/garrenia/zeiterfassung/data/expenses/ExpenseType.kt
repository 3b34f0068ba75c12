/*
 * Holds one expense type with its receipt, hours and amount requirements, and makes it Parcelable.
 * writeToParcel and the Parcel constructor must use the same field order. Booleans travel as ints,
 * and the optional rate is preceded by a presence flag.
 */
package ch.garrenia.zeiterfassung.data.expenses

import android.os.Parcel
import android.os.Parcelable

data class ExpenseType(
    val id: Long,
    val name: String,
    var displayName: String = name,
    val calculationType: CalculationType,
    val requiresReceipt: Boolean,
    val requiresHours: Boolean,
    val requiresAmount: Boolean,
    val rate: Double?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The calculation type is rebuilt
     * from its enum name, so a name with no matching constant throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        enumValueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeString(calculationType.name)
        parcel.writeInt(if (requiresReceipt) 1 else 0)
        parcel.writeInt(if (requiresHours) 1 else 0)
        parcel.writeInt(if (requiresAmount) 1 else 0)
        // A leading 0 or 1 marks whether a double follows, so a null rate survives the round trip.
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ExpenseType> {
        override fun createFromParcel(parcel: Parcel): ExpenseType {
            return ExpenseType(parcel)
        }

        override fun newArray(size: Int): Array<ExpenseType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpenseType> = Creator()
    }
}
