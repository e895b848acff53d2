/*
 * Holds one account manager's five text fields as a plain bean with one getter and one setter
 * each. Nothing is checked, so any field stays null until set. AdaptersTest fills one through the
 * setters and reads them back through DakehuAdapter's row.
 */
package com.example.administrator.sj.bean;

/**
 * One account manager: name, position, WeChat, mobile and image path. Setters store values unchecked.
 */
public class Dakehu {
    /**
     * The fields are package-private, so other classes in bean can bypass the setters.
     */
    String Name;
    String Zhiwei;
    String Wechat;
    String Mobile;
    String Img;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getZhiwei() {
        return Zhiwei;
    }

    public void setZhiwei(String zhiwei) {
        Zhiwei = zhiwei;
    }

    public String getWechat() {
        return Wechat;
    }

    public void setWechat(String wechat) {
        Wechat = wechat;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }
}
