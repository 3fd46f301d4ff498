/*
 * Describes an Iconify font: the TTF asset path under iconify/, with every IconFont constant
 * serving as one of its glyphs.
 */
package com.dalsanix.eatandmeetmerchant.icon;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class EamIconFontDescriptor implements IconFontDescriptor {
    @Override
    public String ttfFileName() {
        return "iconify/eam_icon.ttf";
    }

    @Override
    public Icon[] characters() {
        return IconFont.values();
    }
}
