/*
 * Reads a text file from the application's assets into one string, using the context held by
 * MyApplication.
 */
package com.xg.smalldog.utils;

import android.content.res.AssetManager;

import com.xg.smalldog.App.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 功能:加载Assets文件夹中的Json
 */


public class Assetsutils {

    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = MyApplication.getContext().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine strips line endings and nothing is put back between lines, so multi-line
            // JSON comes out joined on a single line. After an IOException, whatever was read so
            // far is returned, which may be empty.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
