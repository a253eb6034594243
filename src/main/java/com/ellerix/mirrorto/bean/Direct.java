/*
 * Holds a four-way directional control as plain data. For each of up, down, left and right it
 * keeps a float x/y pair, an int key, a String value and an int xPos/yPos pair, plus one float
 * scale shared by all four. Nothing is computed here: values come in through the 25-argument
 * constructor or the setters and go out through the getters and toString. The fields are
 * package-private, so same-package code can also read and write them directly.
 */
package com.ellerix.mirrorto.bean;

public class Direct {

    /**
     * The getters are in alphabetical order, not grouped by direction. Each returns its field
     * unchanged, so a default-constructed Direct yields 0, 0.0f or null.
     */
    public int getKeyDown() {
        return keyDown;
    }

    public int getKeyLeft() {
        return keyLeft;
    }

    public int getKeyRight() {
        return keyRight;
    }

    public int getKeyUp() {
        return keyUp;
    }

    /**
     * One scale value serves all four directions; the class never multiplies any coordinate by it.
     */
    public float getScale() {
        return scale;
    }

    public String getValueDown() {
        return valueDown;
    }

    public String getValueLeft() {
        return valueLeft;
    }

    public String getValueRight() {
        return valueRight;
    }

    public String getValueUp() {
        return valueUp;
    }

    /**
     * The lower-case letter after get or set is part of the name, e.g. getxDown pairs with field
     * xDown and getxPosDown with xPosDown.
     */
    public float getxDown() {
        return xDown;
    }

    public float getxLeft() {
        return xLeft;
    }

    /**
     * The xPos/yPos values are ints while x/y are floats, and the class does no conversion between
     * the two pairs.
     */
    public int getxPosDown() {
        return xPosDown;
    }

    public int getxPosLeft() {
        return xPosLeft;
    }

    public int getxPosRight() {
        return xPosRight;
    }

    public int getxPosUp() {
        return xPosUp;
    }

    public float getxRight() {
        return xRight;
    }

    public float getxUp() {
        return xUp;
    }

    public float getyDown() {
        return yDown;
    }

    public float getyLeft() {
        return yLeft;
    }

    public int getyPosDown() {
        return yPosDown;
    }

    public int getyPosLeft() {
        return yPosLeft;
    }

    public int getyPosRight() {
        return yPosRight;
    }

    public int getyPosUp() {
        return yPosUp;
    }

    public float getyRight() {
        return yRight;
    }

    public float getyUp() {
        return yUp;
    }

    /**
     * Setters store their argument with no range check, so a negative coordinate or a null value
     * string is kept as given.
     */
    public void setKeyDown(int keyDown) {
        this.keyDown = keyDown;
    }

    public void setKeyLeft(int keyLeft) {
        this.keyLeft = keyLeft;
    }

    public void setKeyRight(int keyRight) {
        this.keyRight = keyRight;
    }

    public void setKeyUp(int keyUp) {
        this.keyUp = keyUp;
    }

    /**
     * Changing scale does not alter any stored coordinate.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setValueDown(String valueDown) {
        this.valueDown = valueDown;
    }

    public void setValueLeft(String valueLeft) {
        this.valueLeft = valueLeft;
    }

    public void setValueRight(String valueRight) {
        this.valueRight = valueRight;
    }

    public void setValueUp(String valueUp) {
        this.valueUp = valueUp;
    }

    public void setxDown(float xDown) {
        this.xDown = xDown;
    }

    public void setxLeft(float xLeft) {
        this.xLeft = xLeft;
    }

    public void setxPosDown(int xPosDown) {
        this.xPosDown = xPosDown;
    }

    public void setxPosLeft(int xPosLeft) {
        this.xPosLeft = xPosLeft;
    }

    public void setxPosRight(int xPosRight) {
        this.xPosRight = xPosRight;
    }

    public void setxPosUp(int xPosUp) {
        this.xPosUp = xPosUp;
    }

    public void setxRight(float xRight) {
        this.xRight = xRight;
    }

    public void setxUp(float xUp) {
        this.xUp = xUp;
    }

    public void setyDown(float yDown) {
        this.yDown = yDown;
    }

    public void setyLeft(float yLeft) {
        this.yLeft = yLeft;
    }

    public void setyPosDown(int yPosDown) {
        this.yPosDown = yPosDown;
    }

    public void setyPosLeft(int yPosLeft) {
        this.yPosLeft = yPosLeft;
    }

    public void setyPosRight(int yPosRight) {
        this.yPosRight = yPosRight;
    }

    public void setyPosUp(int yPosUp) {
        this.yPosUp = yPosUp;
    }

    public void setyRight(float yRight) {
        this.yRight = yRight;
    }

    public void setyUp(float yUp) {
        this.yUp = yUp;
    }

    /**
     * Each direction uses the same six-field layout in the same order: x, y, key, value, xPos,
     * yPos, starting here with up.
     */
    float xUp;
    float yUp;
    int keyUp;
    String valueUp;
    int xPosUp;
    int yPosUp;
    /**
     * The down group, laid out like up.
     */
    float xDown;
    float yDown;
    int keyDown;
    String valueDown;
    int xPosDown;
    int yPosDown;
    /**
     * The left group, laid out like up.
     */
    float xLeft;
    float yLeft;
    int keyLeft;
    String valueLeft;
    int xPosLeft;
    int yPosLeft;
    /**
     * The right group, laid out like up.
     */
    float xRight;
    float yRight;
    int keyRight;
    String valueRight;
    int xPosRight;
    int yPosRight;
    /**
     * Shared by all directions, and 0.0f after the no-argument constructor.
     */
    float scale;

    /**
     * Prints the 24 per-direction fields in declaration order but leaves out scale, so two
     * instances that differ only in scale print the same text.
     */
    @Override
    public String toString() {
        return "Direct{" +
                "xUp=" + xUp +
                ", yUp=" + yUp +
                ", keyUp=" + keyUp +
                ", valueUp='" + valueUp + '\'' +
                ", xPosUp=" + xPosUp +
                ", yPosUp=" + yPosUp +
                ", xDown=" + xDown +
                ", yDown=" + yDown +
                ", keyDown=" + keyDown +
                ", valueDown='" + valueDown + '\'' +
                ", xPosDown=" + xPosDown +
                ", yPosDown=" + yPosDown +
                ", xLeft=" + xLeft +
                ", yLeft=" + yLeft +
                ", keyLeft=" + keyLeft +
                ", valueLeft='" + valueLeft + '\'' +
                ", xPosLeft=" + xPosLeft +
                ", yPosLeft=" + yPosLeft +
                ", xRight=" + xRight +
                ", yRight=" + yRight +
                ", keyRight=" + keyRight +
                ", valueRight='" + valueRight + '\'' +
                ", xPosRight=" + xPosRight +
                ", yPosRight=" + yPosRight +
                '}';
    }

    /**
     * Six arguments per direction in up, down, left, right order, then scale last. For example the
     * 7th argument is xDown, the 13th is xLeft and the 25th is scale.
     */
    public Direct(float xUp, float yUp, int keyUp, String valueUp, int xPosUp, int yPosUp, float xDown, float yDown, int keyDown, String valueDown, int xPosDown, int yPosDown, float xLeft, float yLeft, int keyLeft, String valueLeft, int xPosLeft, int yPosLeft, float xRight, float yRight, int keyRight, String valueRight, int xPosRight, int yPosRight, float scale) {
        this.xUp = xUp;
        this.yUp = yUp;
        this.keyUp = keyUp;
        this.valueUp = valueUp;
        this.xPosUp = xPosUp;
        this.yPosUp = yPosUp;
        this.xDown = xDown;
        this.yDown = yDown;
        this.keyDown = keyDown;
        this.valueDown = valueDown;
        this.xPosDown = xPosDown;
        this.yPosDown = yPosDown;
        this.xLeft = xLeft;
        this.yLeft = yLeft;
        this.keyLeft = keyLeft;
        this.valueLeft = valueLeft;
        this.xPosLeft = xPosLeft;
        this.yPosLeft = yPosLeft;
        this.xRight = xRight;
        this.yRight = yRight;
        this.keyRight = keyRight;
        this.valueRight = valueRight;
        this.xPosRight = xPosRight;
        this.yPosRight = yPosRight;
        this.scale = scale;
    }



    /**
     * Leaves every number at zero and every value string null until the setters fill them.
     */
    public Direct() {
    }
}
