/*
 * Reads the application raw resource as Java properties, loading into a fresh Properties object on
 * each call.
 */
package com.example.utopiainventorymanagement.utils;

import android.content.Context;

import com.example.utopiainventorymanagement.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyReader {
    /**
     * The settings in res/raw/application.properties; empty when they cannot be read.
     */
    public static Properties getProperties(Context context) {
        Properties properties = new Properties();
        // try-with-resources closes the stream even when load fails; on IOException the stack
        // trace is printed and whatever keys were already loaded are returned.
        try (InputStream inputStream = context.getResources().openRawResource(R.raw.application)) {
            properties.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
