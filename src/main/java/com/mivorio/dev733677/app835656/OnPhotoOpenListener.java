/*
 * Single-method callback taking the int position of a photo to open.
 */
package com.mivorio.dev733677.app835656;

public interface OnPhotoOpenListener {
    void openPhoto(int position);
}
