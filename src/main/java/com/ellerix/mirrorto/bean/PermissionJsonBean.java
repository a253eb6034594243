/*
 * Pairs a permission id with a permission detail id as public strings.
 */
package com.ellerix.mirrorto.bean;

public class PermissionJsonBean {
    public String permissions_id;
    public String permissions_detail_id;
}
