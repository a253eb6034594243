/*
 * Holds five public string fields for update version data. They are filled either one by one after
 * the no-argument constructor or all at once by the five-argument constructor, and toString prints
 * each field in quotes, with a null field shown as null.
 */
package com.ellerix.mirrorto.bean;

public class UpdateVersionBean {
    public String ver;
    public String info;
    public String link;
    public String exinfo;
    public String plink;

    public UpdateVersionBean() {
    }


    @Override
    public String toString() {
        return "UpdateVersionBean{" +
                "ver='" + ver + '\'' +
                ", info='" + info + '\'' +
                ", link='" + link + '\'' +
                ", exinfo='" + exinfo + '\'' +
                ", plink='" + plink + '\'' +
                '}';
    }

    public UpdateVersionBean(String ver, String info, String link, String exinfo, String plink) {
        this.ver = ver;
        this.info = info;
        this.link = link;
        this.exinfo = exinfo;
        this.plink = plink;
    }
}
