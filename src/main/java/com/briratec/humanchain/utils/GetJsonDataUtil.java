package com.briratec.humanchain.utils;

import android.content.Context;

import com.briratec.humanchain.bean.ProvinceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the bundled province, city and area list for the address picker.
 */
public class GetJsonDataUtil {

    /**
     * The text of an assets file such as "province.json", or "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        // fileName is relative to the assets folder. The stream is closed by the try.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // The file must be UTF-8.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.w(e);
            return "";
        }
    }

    /**
     * Parses a JSON array of provinces: [{"name": .., "city": [{"name": .., "area": [..]}]}].
     */
    public ArrayList<ProvinceBean> parseData(String result) {
        // The TypeToken subclass keeps the element type, so items become ProvinceBean, not maps.
        // Gson gives null for the "" that getJson returns on failure.
        return new Gson().fromJson(result, new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType());
    }
}
