/*
 * Finishes the Bower when the back key reaches the dialog and consumes the key; any other key
 * returns false so the dialog handles it.
 */
package app.layout

import android.content.DialogInterface
import android.view.KeyEvent
import com.talvolin.b2c.Bower

/**
 * 网络错误对话框的按键监听, 返回键退出应用
 */
class DialogKeyListener(private val bower: Bower) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        bower.finish()
        return true
    }
}
