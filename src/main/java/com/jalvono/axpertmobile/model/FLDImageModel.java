/*
 * Pairs a field name with an Android Bitmap. The constructor sets both, and the setters replace
 * them; the Bitmap is held by reference, not copied.
 */
package com.jalvono.axpertmobile.model;

import android.graphics.Bitmap;

public class FLDImageModel {
    String fldName;
    Bitmap image;

    public FLDImageModel(String fldName, Bitmap image) {
        this.fldName = fldName;
        this.image = image;
    }

    public String getFldName() {
        return fldName;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setFldName(String fldName) {
        this.fldName = fldName;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
