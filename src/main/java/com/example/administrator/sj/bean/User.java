/*
 * Plain data holder for a numeric user id, a bound name and a token, each read through a getter
 * and stored unchecked through a setter.
 */
package com.example.administrator.sj.bean;

public class User {
    int UserId;
    String BindName;
    String Token;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getBindName() {
        return BindName;
    }

    public void setBindName(String bindName) {
        BindName = bindName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
