/*
 * Serializable holder for an app link string and an app image string, each read and written only
 * through its plain getter and setter.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import java.io.Serializable;

public class AppsBean implements Serializable {

    String AppLink ;
    String AppImage ;


    public String getAppLink() {
        return AppLink;
    }

    public void setAppLink(String appLink) {
        AppLink = appLink;
    }

    public String getAppImage() {
        return AppImage;
    }

    public void setAppImage(String appImage) {
        AppImage = appImage;
    }
}
