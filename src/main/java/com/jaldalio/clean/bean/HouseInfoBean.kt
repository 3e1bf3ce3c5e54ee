/*
 * Holds one house's address, map coordinates and assigned cleaner as a plain data holder.
 * Properties with @SerializedName read and write the capitalised JSON key given there. Properties
 * without one, such as HouseType, Province, CityCode, Community, CleanType and CleanerName, keep
 * capitalised Kotlin names, so Gson matches them to keys of the same spelling.
 */
package com.jaldalio.clean.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so holders can edit an instance after parsing; as a data class, equals,
 * hashCode and copy cover all nineteen values.
 */
data class HouseInfoBean(var HouseType: String,
                         var Province: String,
                         var ProvinceCode: String,
                         @SerializedName("City") var city: String,
                         var CityCode: String,
                         @SerializedName("Region") var region: String,
                         @SerializedName("Town") var town: String,
                         @SerializedName("Street") var street: String,
                         @SerializedName("HouseNo") var houseNo: String,
                         var Community: String,
                         @SerializedName("BuildingNo") var buildingNo: String,
                         @SerializedName("UnitNo") var unitNo: String,
                         @SerializedName("HomeNo") var homeNo: String,
                         @SerializedName("Address") var address: String,
                         @SerializedName("Longitude") var longitude: Double,
                         @SerializedName("Latitude") var latitude: Double,
                         var CleanType: Int,
                         @SerializedName("CleanerId") var cleanerId: Long,
                         var CleanerName: String)
