/*
 * A plain bean for one live-stream entry, filled through its setters. The GridScreensTest reply
 * supplies all six fields for each row. Id has a setter but no getter, so only code in this
 * package can read it.
 */
package com.example.administrator.sj.bean;

/**
 * One live-stream entry: id, logo and image paths, name, description and page url. Setters store values unchecked.
 */
public class Zhibo {
    int Id;
    String Logo;
    String Img;
    String Name;
    String Describe;
    String Url;

    public void setId(int id) {
        Id = id;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    /**
     * Returned as stored. GridScreensTest expects the tapped row's url to reach Zhibo_web as the
     * "url" extra.
     */
    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
