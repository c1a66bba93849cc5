/*
 * Stand-in for the shrunk AppCompat activity that Bower extends. AppCompat is not served here, so
 * this is the framework's own Activity under the shrunk name.
 */
package a.b.a;

import android.app.Activity;

public class m extends Activity {
}
