// Stands in for MaterialDialog's DialogAction (which button was pressed).
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * No NEUTRAL, unlike MaterialDialog's.
     */
    POSITIVE, NEGATIVE
}
