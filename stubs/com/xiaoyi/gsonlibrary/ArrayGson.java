package com.xiaoyi.gsonlibrary;

import com.google.gson.Gson;

/** Stand-in for the maker's Gson wrapper (com.xiaoyi.gsonlibrary, not served by any registry): hands on to Gson. */
public class ArrayGson {
    private final Gson mGson = new Gson();

    public String toJson(Object object) {
        return mGson.toJson(object);
    }
}
