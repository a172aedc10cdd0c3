/*
 * Holds one status entry: image and video URL strings, a date string and the backing File. Every
 * field is set only in the constructor and just read afterwards; none is checked for null.
 */
package com.fenbevan.whatsuppweb.Utility;

import java.io.File;

public class StatusModel {
    private final String image_url;
    private final String date;
    private String video_url;
    private File file;

    public StatusModel(String video_url, String image_url, String date, File file) {
        this.video_url = video_url;
        this.image_url = image_url;
        this.date = date;
        this.file = file;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getDate() {
        return date;
    }

    public File getFile() {
        return file;
    }
}
