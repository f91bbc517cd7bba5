package com.cyvatix.merchant.data.model;

/**
 * One image to send with the sub-merchant registration: its paper title and the image as
 * base64 text.
 */
public class UploadFile {

    String title ;

    String image ;

    public UploadFile(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
