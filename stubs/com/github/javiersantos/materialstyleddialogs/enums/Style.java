// Stands in for the styled dialog library's header style.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    /**
     * The library also has HEADER_WITH_ICON; only HEADER_WITH_TITLE exists here.
     */
    HEADER_WITH_TITLE
}
