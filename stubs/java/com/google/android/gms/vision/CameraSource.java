/*
 * Stand-in for Google Mobile Vision's CameraSource (com.google.android.gms.vision), written for
 * this project: a small working replacement, not the library maker's code. The app only declares
 * a field of this type and calls nothing on it.
 */
package com.google.android.gms.vision;

public class CameraSource {
}
