package com.ellerix.mirrorto.bean;

/**
 * One key of the key layout (a normal key, focus, fire or one direction of a wheel): its place on
 * the screen, its key code and shown label.
 */
public class Key {
    float x;
    float y;
    int key;
    String value;
    int xPos;
    int yPos;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getxPos() {
        return xPos;
    }

    public void setxPos(int xPos) {
        this.xPos = xPos;
    }

    public int getyPos() {
        return yPos;
    }

    public void setyPos(int yPos) {
        this.yPos = yPos;
    }
}
