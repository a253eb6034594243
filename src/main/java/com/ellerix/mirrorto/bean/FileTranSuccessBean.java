/*
 * Declares an empty type with no fields or methods.
 */
package com.ellerix.mirrorto.bean;

public class FileTranSuccessBean {
}
