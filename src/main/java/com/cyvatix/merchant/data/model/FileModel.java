package com.cyvatix.merchant.data.model;

import java.io.File;

/**
 * A registration paper attached by the user: the paper's name and the picked image file.
 */
public class FileModel {

    String name ;

    File image ;

    public FileModel(String name, File image) {
        this.name = name;
        this.image = image;
    }

    public File getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
