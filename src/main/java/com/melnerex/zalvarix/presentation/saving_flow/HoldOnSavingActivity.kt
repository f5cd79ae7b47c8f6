/*
 * Shows an animated GIF for three seconds, then opens SavingSuccessActivity with the
 * "checklist_id" extra (empty if it was absent) and finishes itself.
 */
package com.melnerex.zalvarix.presentation.saving_flow

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R

class HoldOnSavingActivity : BaseActivity() {
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, which is
     * the main thread.
     */
    val handler = Handler()
    var checklistId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hold_on_saving)
        if (intent.hasExtra("checklist_id")) {
            checklistId = intent.getStringExtra("checklist_id")!!
        }
        val ivGif = findViewById<ImageView>(R.id.ivGif)
        Glide.with(this).asGif().load(R.drawable.ic_gif).into(ivGif)

        // Runs on that looper after 3000 ms; nothing in this class removes the callback.
        handler.postDelayed({
            val intent =
                Intent(this@HoldOnSavingActivity, SavingSuccessActivity::class.java)
            intent.putExtra("checklist_id", checklistId)
            startActivity(intent)
            finish()
        }, 3000)
    }
}
