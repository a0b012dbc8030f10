/*
 * Reply of REGISTER and of USERINFO with op 1: the user's profile (type 1 = not a member; sex "1"
 * = male; province, city and area are ids of the bundled city database).
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class RegisterResult extends BaseResponse {

    private String uid;
    private String head;
    private String nick;
    private int type;
    private String sex;
    private String score;
    private String province;
    private String city;
    private String area;

    public String getUid() {
        return uid;
    }

    public String getHead() {
        return head;
    }

    public String getNick() {
        return nick;
    }

    public int getType() {
        return type;
    }

    public String getSex() {
        return sex;
    }

    public String getScore() {
        return score;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
