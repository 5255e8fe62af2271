package com.in.hdwallpapersapp.activities;

import com.in.hdwallpapersapp.model.entities.Preview;

import unnamed.TypeHolder;

/**
 * Subclassing keeps Preview[] in the generic superclass, where erasure would otherwise drop it.
 */
class PreviewListTypeToken extends TypeHolder<Preview[]> {

    public PreviewListTypeToken() {
    }
}
