/*
 * Declares a loader of Preview arrays that adds nothing to hj2.
 */
package com.in.hdwallpapersapp.activities;

import com.in.hdwallpapersapp.model.entities.Preview;

import unnamed.hj2;

class PreviewsLoader extends hj2<Preview[]> {

	public PreviewsLoader() {
	}

}
