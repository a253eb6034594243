/*
 * Three nullable address strings; isBlank is true only when all three are null, so empty strings
 * count as set.
 */
package com.ellerix.mirrorto.bean;

//dx 的 IPv4 配置信息
public class DxIfconfig {
    public String inetAddr;
    public String bcast;
    public String mask;
    public boolean isBlank(){
        return inetAddr==null&&bcast==null&&mask==null;
    }
    public boolean isNotBlank(){
        return !isBlank();
    }
}
