// Stands in for MaterialDialog's Theme: the platform's light or dark alert dialog theme.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
