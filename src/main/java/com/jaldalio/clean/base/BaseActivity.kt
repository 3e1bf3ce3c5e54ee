/*
 * Open base activity whose onCreate only forwards to AppCompatActivity and adds no setup of its
 * own.
 */
package com.jaldalio.clean.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
