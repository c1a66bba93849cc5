/*
 * Stand-in for the shrunk AppCompat alert dialog and its builder. AppCompat is not served here, so
 * the builder keeps what the caller sets in its field a and hands it on to the framework's
 * AlertDialog.Builder.
 */
package a.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class l {
    public static class a {
        public final P a = new P();
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(context)
                    .setOnKeyListener(a.t)
                    .setTitle(a.f)
                    .setMessage(a.h)
                    .setNegativeButton(a.l, a.n)
                    .setNeutralButton(a.o, a.q)
                    .create();
        }
    }

    /** What the builder is given: key listener, title, message, and two buttons' text and listener. */
    public static class P {
        public DialogInterface.OnKeyListener t;
        public CharSequence f;
        public CharSequence h;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public CharSequence o;
        public DialogInterface.OnClickListener q;
    }
}
