/*
 * Stand-in for the KProgressHUD library (com.kaopiz.kprogresshud), written for this project:
 * a small working replacement, not the library maker's code. The app only declares fields of
 * this type and calls nothing on them.
 */
package com.kaopiz.kprogresshud;

public class KProgressHUD {
}
