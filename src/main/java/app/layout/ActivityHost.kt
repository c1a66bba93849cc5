/*
 * Gives code that holds an implementer the Activity it works for.
 */
package app.layout

import android.app.Activity

interface ActivityHost {
    val activity: Activity
}
