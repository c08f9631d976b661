package org.talleto.smsapp.classes;

/**
 * One slide of the dashboard's slider: the image to show and the link it opens.
 */
public class List_Data {
    private String imageurl;
    private String imagelink;

    public List_Data(String imageurl, String imagelink) {
        this.imageurl = imageurl;
        this.imagelink = imagelink;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getImagelink() {
        return imagelink;
    }
}
