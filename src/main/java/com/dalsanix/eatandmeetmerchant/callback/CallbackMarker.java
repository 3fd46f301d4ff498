/*
 * Empty interface that declares no methods or constants.
 */
package com.dalsanix.eatandmeetmerchant.callback;

public interface CallbackMarker {

}
