/*
 * Subclassing Gson's TypeToken records Preview[] as the type for Gson to deserialize into.
 */
package com.in.hdwallpapersapp.activities;

import com.in.hdwallpapersapp.model.entities.Preview;

import com.google.gson.reflect.TypeToken;

class PreviewListTypeToken extends TypeToken<Preview[]> {

    public PreviewListTypeToken() {
    }
}
