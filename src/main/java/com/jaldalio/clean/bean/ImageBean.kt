/*
 * Pairs an image path with an optional id; both are nullable and mutable.
 */
package com.jaldalio.clean.bean

class ImageBean {
    var imagePath: String? = null

    var imageId: String? = null

    constructor(imagePath: String?,imageId: String?){
        this.imagePath=imagePath
        this.imageId=imageId
    }
    /**
     * Leaves imageId null.
     */
    constructor(imagePath: String?){
        this.imagePath=imagePath
    }
}
