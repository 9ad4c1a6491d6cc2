/*
 * Signs the user in from a mobile number. An entry that is empty after trimming shows a toast and
 * keeps the screen open; otherwise ReferralHelper stores "REF" plus the number, and the screen
 * closes.
 */
package com.syvanor.videomaker.recharge.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syvanor.videomaker.R
import com.syvanor.videomaker.recharge.helper.ReferralHelper

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val mobileField = findViewById<EditText>(R.id.et_mobile)
        findViewById<Button>(R.id.btn_login).setOnClickListener {
            val mobile = mobileField.text.toString().trim()
            if (mobile.isEmpty()) {
                Toast.makeText(this, "Enter your mobile number", Toast.LENGTH_SHORT).show()
            } else {
                // For example, 98765 is saved as REF98765, after which isLoggedIn reports true.
                ReferralHelper(this).signIn("REF$mobile")
                finish()
            }
        }
    }
}
