package com.example.administrator.sj.bean;

/**
 * One news item: title, date and image path. Setters store values unchecked.
 */
public class Xinwen {
    String Name;
    String Data;
    String Img;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }
}
