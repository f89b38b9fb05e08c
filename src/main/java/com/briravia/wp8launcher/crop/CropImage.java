package com.briravia.wp8launcher.crop;

import android.app.Activity;

/**
 * The image crop screen (extras aspectX, aspectY, noFaceDetection, output); its work comes with
 * the wallpaper screens.
 */
public class CropImage extends Activity {
}
