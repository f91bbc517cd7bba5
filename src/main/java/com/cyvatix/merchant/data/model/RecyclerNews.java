/*
 * Holds one news item for display in a list: its name, image reference, full content and short
 * brief. All four are strings with no default values, so any field that is never set reads as
 * null.
 */
package com.cyvatix.merchant.data.model;

public class RecyclerNews {

    String name ;

    String image ;

    String content ;

    String brief ;

    public String getBrief() {
        return brief;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
