package com.jaldalio.clean.bean

/**
 * Every field is a var and none is nullable. Longitude and Latitude are plain Doubles with no
 * range check here. Province and City each carry a paired code field, and nothing here keeps a
 * name and its code in step.
 */
data class HouseInfoBean(var HouseType: String,
                         var Province: String,
                         var ProvinceCode: String,
                         var City: String,
                         var CityCode: String,
                         var Region: String,
                         var Town: String,
                         var Street: String,
                         var HouseNo: String,
                         var Community: String,
                         var BuildingNo: String,
                         var UnitNo: String,
                         var HomeNo: String,
                         var Address: String,
                         var Longitude: Double,
                         var Latitude: Double,
                         var CleanType: Int,
                         var CleanerId: Long,
                         var CleanerName: String)
