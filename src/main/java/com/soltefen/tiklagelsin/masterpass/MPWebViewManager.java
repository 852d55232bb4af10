/*
 * Exposes a MasterPassWebView to React Native under the name MPWebView. Each instance is inflated
 * from the webview layout resource, and the androidId prop from JavaScript is stored as that
 * view's tag.
 */
package com.soltefen.tiklagelsin.masterpass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cardtek.masterpass.attributes.MasterPassWebView;

import com.soltefen.tiklagelsin.R;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class MPWebViewManager extends SimpleViewManager<MasterPassWebView> {
    public static final String REACT_CLASS = "MPWebView";

    @Override
    protected MasterPassWebView createViewInstance(ThemedReactContext reactContext) {
        LayoutInflater inflater = (LayoutInflater) reactContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.webview, null);
        // The cast requires the root of the webview layout to be a MasterPassWebView; any other
        // root type throws ClassCastException here.
        return (MasterPassWebView) view;
    }

    @ReactProp(name="androidId")
    public void setAndroidId(MasterPassWebView webView, String androidId){
        webView.setTag(androidId);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
