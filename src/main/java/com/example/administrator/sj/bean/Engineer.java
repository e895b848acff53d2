package com.example.administrator.sj.bean;

/**
 * One engineer: name and image path. Setters store values unchecked.
 */
public class Engineer {
    String Name;
    String Img;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }
}
