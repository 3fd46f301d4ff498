package com.dalsanix.eatandmeetmerchant.adapter;

/**
 * Empty class with no members or behaviour.
 */
class EmptyPlaceholder {
}
