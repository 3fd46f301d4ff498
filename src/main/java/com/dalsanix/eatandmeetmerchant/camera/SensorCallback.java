package com.dalsanix.eatandmeetmerchant.camera;

/**
 * Told by the ambient light listener when the light around the camera turns dark or bright again.
 */
public interface SensorCallback {

	/**
	 * CameraManager answers true by turning the torch on and false by turning it off.
	 */
	void onBrightnessChanged(boolean dark);

}
