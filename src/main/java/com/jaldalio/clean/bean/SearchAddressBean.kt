package com.jaldalio.clean.bean

class SearchAddressBean(

        val Adcode: String,
        val Address: String,
        val District: String,
        val Latitude: Double,
        val Location: String,
        val Longitude: Double,
        val Name: String)
