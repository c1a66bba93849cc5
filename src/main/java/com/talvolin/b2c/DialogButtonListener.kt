/*
 * Runs the action code fixed at construction on any click, ignoring which button was pressed: 0
 * finishes the Bower, 1 opens wireless settings, and other codes do nothing.
 */
package com.talvolin.b2c

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * 网络错误对话框的按钮: 0 退出应用, 1 打开系统网络设置
 */
class DialogButtonListener(private val action: Int, private val bower: Bower) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> bower.finish()
            1 -> bower.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }
}
