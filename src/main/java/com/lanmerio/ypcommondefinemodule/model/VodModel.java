/*
 * Nests a single user-data string inside a VodEntity inside this wrapper. The field names keep
 * their capitalized form.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class VodModel {

    private VodEntity Vod;

    public VodEntity getVod() {
        return Vod;
    }

    public void setVod(VodEntity Vod) {
        this.Vod = Vod;
    }

    public static class VodEntity {

        private String UserData;

        public String getUserData() {
            return UserData;
        }

        public void setUserData(String UserData) {
            this.UserData = UserData;
        }
    }
}
