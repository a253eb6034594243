/*
 * Groups one key-mapping setup: a Device, direction entries, added keys, focus and fire keys, an
 * alpha and a sensitivity. Device, Direct and Key are named without imports, so they resolve to
 * types in this same package. The constructor and setters keep the caller's list references, so
 * later changes to those lists show through this bean.
 */
package com.ellerix.mirrorto.bean;

import java.util.List;

public class KeyConfigBean {

    /**
     * Package-private fields, so other classes in this package may read or write them without the
     * accessors.
     */
    Device device;
    List<Direct> listDirect;
    List<Key> listAdd;
    Key focus;
    Key fire;
    /**
     * Primitive floats default to 0.0f after the no-arg constructor, while the object fields start
     * null.
     */
    float alpha;
    float sensitivity;

    public KeyConfigBean() {
    }

    public KeyConfigBean(Device device, List<Direct> listDirect, List<Key> listAdd, Key focus, Key fire, float alpha, float sensitivity) {
        this.device = device;
        this.listDirect = listDirect;
        this.listAdd = listAdd;
        this.focus = focus;
        this.fire = fire;
        this.alpha = alpha;
        this.sensitivity = sensitivity;
    }

    public float getAlpha() {
        return alpha;
    }

    public Device getDevice() {
        return device;
    }

    public Key getFire() {
        return fire;
    }

    public Key getFocus() {
        return focus;
    }

    public List<Key> getListAdd() {
        return listAdd;
    }

    public List<Direct> getListDirect() {
        return listDirect;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setFire(Key fire) {
        this.fire = fire;
    }

    public void setFocus(Key focus) {
        this.focus = focus;
    }

    public void setListAdd(List<Key> listAdd) {
        this.listAdd = listAdd;
    }

    public void setListDirect(List<Direct> listDirect) {
        this.listDirect = listDirect;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String toString() {
        return "KeyConfigBean{" +
                "device=" + device +
                ", listDirect=" + listDirect +
                ", listAdd=" + listAdd +
                ", focus=" + focus +
                ", fire=" + fire +
                ", alpha=" + alpha +
                ", sensitivity=" + sensitivity +
                '}';
    }
}
