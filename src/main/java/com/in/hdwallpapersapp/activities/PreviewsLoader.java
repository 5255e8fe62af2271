/*
 * Declares a loader of Preview arrays that adds nothing to TypeToken.
 */
package com.in.hdwallpapersapp.activities;

import com.in.hdwallpapersapp.model.entities.Preview;

import com.google.gson.reflect.TypeToken;

class PreviewsLoader extends TypeToken<Preview[]> {

	public PreviewsLoader() {
	}

}
