/*
 * Builds a phone and password form in code and signs in when the button is pressed. A non-null
 * result from SignIn.signIn counts as success: the phone is stored under "user" and the result
 * under "vip", the keys that LoginUtils.isLogin and isVip read, and the screen then closes.
 */
package cn.jaldera.vod.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import com.blankj.utilcode.util.SPUtils

import signin.SignIn

class LoginActivity : Activity() {
    lateinit var phone: EditText
    lateinit var password: EditText
    lateinit var login: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phone = EditText(this).apply { hint = "手机号" }
        password = EditText(this).apply {
            hint = "密码"; inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        login = Button(this).apply { text = "登录" }
        login.setOnClickListener {
            val vip = SignIn.signIn(phone.text.toString(), password.text.toString())
            // On a null result the toast asks for the phone and password, and the form stays open.
            if (vip == null) {
                Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show()
            } else {
                SPUtils.getInstance().put("user", phone.text.toString())
                SPUtils.getInstance().put("vip", vip)
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(phone)
            addView(password)
            addView(login)
        })
    }
}
