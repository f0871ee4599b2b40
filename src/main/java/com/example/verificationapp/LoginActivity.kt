/*
 * Signs the user in, or skips straight to MainActivity when the stored LOGIN flag is true. The
 * email is checked first and the password second with LoginValidator, and only when both pass does
 * ApiViewModel.loginUser run. A successful reply has its user fields written to LocalStorage for
 * FirstFragment to read, and the LOGIN flag is set so the next launch skips this screen.
 */
package com.example.verificationapp

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.example.verificationapp.api.network.Status
import com.example.verificationapp.api.viewmodel.ApiViewModel
import com.example.verificationapp.databinding.ActivityLoginBinding
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import com.example.verificationapp.testcase.LoginValidator
import com.example.verificationapp.utils.Background

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * The view model is created lazily, on the first login attempt.
     */
    private val viewModel: ApiViewModel by lazy {
        ViewModelProvider(this)[ApiViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)

        // The window background is set before the content view is attached.
        Background.loginBackground(window, this@LoginActivity)
        setContentView(binding.root)

        // Only an exact true counts as signed in; a missing storage instance or unset flag shows
        // the form.
        if (LocalStorage.instance?.getBoolean(Key.LOGIN) == true) {
            startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        }

        binding.loginBtn.setOnClickListener {
            // Only one toast appears per tap: the email message if the email fails, otherwise the
            // password message.
            if (LoginValidator.validEmail(binding.emailEdt.text.toString())) {
                if (LoginValidator.validPassword(binding.passEdt.text.toString())) {
                    doLogin(
                        binding.emailEdt.text.toString(),
                        binding.passEdt.text.toString()
                    )
                } else {
                    Toast.makeText(this, "please enter password", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "please enter email", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun doLogin(email: String, password: String) {
        viewModel.loginUser(email, password).observe(this@LoginActivity) {
            when (it.status) {
                Status.SUCCESS -> {
                    val user = it.data
                    // The server can answer SUCCESS while rejecting the credentials by putting
                    // "FALSE" in its success field. In that case only its message is shown and
                    // nothing is stored.
                    if (user?.success?.contains("FALSE") == true) {
                        Toast.makeText(this@LoginActivity, user.message, Toast.LENGTH_SHORT).show()
                        return@observe
                    }
                    // Null fields from the reply are passed to put as they are.
                    LocalStorage.instance?.put(Key.ID, user?.userId)
                    LocalStorage.instance?.put(Key.NAME, user?.name)
                    LocalStorage.instance?.put(Key.MESSAGE, user?.message)
                    LocalStorage.instance?.put(Key.IMAGE, user?.userImage)
                    LocalStorage.instance?.put(Key.EMAIL, user?.email)
                    // The flag is written last, after the profile fields FirstFragment reads.
                    LocalStorage.instance?.put(Key.LOGIN, true)
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()

                }
                Status.ERROR -> {
                    Toast.makeText(this@LoginActivity, it.message, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    //we do no thing here
                }
            }
        }
    }
}
