/*
 * Backs ARouter's object extras with one Gson instance. object2Json writes an extra; json2Object
 * or parseObject read it back during injection, and parseObject also handles generic types such as
 * a list of beans.
 */
package com.daldalia.location.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Lets ARouter pass objects as JSON strings in extras and parse them back when injecting.
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    private final Gson gson = new Gson();

    /**
     * Nothing to set up, since the Gson is built together with the field.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }
}
