package com.example.utopiainventorymanagement.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FbaBoxLabelUtils {
    public static Bitmap getFbaLabelImage(Context context){
        // getIdentifier takes the drawable's resource name, without folder or extension.
        int resId = context.getResources().getIdentifier("fba_box_label_us", "drawable", context.getPackageName());

        // Decode the label and create a mutable copy of the bitmap
        Bitmap workingBitmap = BitmapFactory.decodeResource(context.getResources(), resId)
                .copy(Bitmap.Config.ARGB_8888, true);

        return workingBitmap;
    }

}
