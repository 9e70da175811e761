/** Stand-in for the outside view SDK's JSON list helper (com.youyi.yyviewsdklibrary): parses a JSON array with Gson, written from this app's calls. */
package com.youyi.yyviewsdklibrary;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ArrayGson {
    /** Parses a JSON array into a list of clazz; invalid or empty JSON throws JsonSyntaxException. */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        ArrayList<T> list = (ArrayList<T>) new Gson().fromJson(json,
                TypeToken.getParameterized(ArrayList.class, clazz).getType());
        if (list == null) {
            throw new JsonSyntaxException("no JSON array");
        }
        return list;
    }
}
