package com.soltefen.tiklagelsin.masterpass;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of React Native's Arguments: hands out React Native's pure-Java maps and arrays, as
 * the real ones need its native library.
 */
@Implements(Arguments.class)
public class ShadowArguments {
    @Implementation
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /**
     * The same applies to createArray.
     */
    @Implementation
    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
