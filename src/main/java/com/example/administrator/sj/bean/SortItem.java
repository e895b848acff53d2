package com.example.administrator.sj.bean;

/**
 * One product of a grid: id, name, image path, page url, price and collect count. Setters store values unchecked.
 */
public class SortItem {
    int Id;
    String Name;
    String ImgUrl;
    String Url;
    String Price;
    int Collectnum;

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getCollectnum() {
        return Collectnum;
    }
}
