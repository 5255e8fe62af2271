/*
 * Image forms the API serves; the name, lower-cased, is the path or type parameter of a request.
 */
package com.in.hdwallpapersapp.model.enums;

public enum PREVIEW_TYPE {
    ICO_V,
    webp_ico_v,
    orsrc
}
